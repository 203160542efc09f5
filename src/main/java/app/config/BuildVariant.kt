package app.config

/**
 * The app's build variants: three brands, each as a debug, a staging and a release build. The
 * declaration order matters: callers group the variants by ordinal, three to a brand.
 */
enum class BuildVariant {
    DOUGLAS_DEBUG,
    DOUGLAS_STAGING,
    DOUGLAS_RELEASE,
    DOUGLAS_ES_DEBUG,
    DOUGLAS_ES_STAGING,
    DOUGLAS_ES_RELEASE,
    NOCIBE_DEBUG,
    NOCIBE_STAGING,
    NOCIBE_RELEASE,
}

/** Debug builds, the only ones with developer settings. */
fun BuildVariant.isDev(): Boolean = name.endsWith("_DEBUG")

/** Builds for the team (debug and staging): they accept launch commands. */
fun BuildVariant.isInternal(): Boolean = !name.endsWith("_RELEASE")

/** Builds that report to the SDKs' sandbox environments instead of production. */
fun BuildVariant.isSandbox(): Boolean = isInternal()
