package tj

/** A skin concern of the analysis; [key] is the name a stored concern is kept under. */
enum class SkinConcernType(val key: String) {
    OILINESS("oiliness"),
    HYDRATION("hydration"),
    WRINKLES("wrinkles")
}
