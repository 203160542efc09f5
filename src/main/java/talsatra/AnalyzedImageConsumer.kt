package talsatra

/**
 * Result of LocaleChangeDetector.resolveLocaleChange. The order is read by ordinal: INITIAL (1)
 * goes on with the setup, CHANGED (2) resets the device id and locale acceptance first, the others
 * count as unchanged.
 */
enum class AnalyzedImageConsumer {
    UNCHANGED,
    INITIAL,
    CHANGED,
    SKIP,
}
