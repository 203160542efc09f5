package tj

/**
 * A skin concern of the analysis; [key] is the name a stored concern is kept under, [apiName] the
 * feature name the skin SDK reports it under.
 */
enum class SkinConcernType(val key: String, val apiName: String) {
    OILINESS("oiliness", "oiliness"),
    HYDRATION("hydration", "moisture"),
    WRINKLES("wrinkles", "wrinkle")
}
