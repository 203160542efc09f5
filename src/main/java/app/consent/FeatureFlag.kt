package app.consent

/**
 * Features that ConsentManager gates: SylaRex (skin analysis) needs the special-category consent,
 * Kip needs none.
 */
enum class FeatureFlag { SylaRex, Kip }
