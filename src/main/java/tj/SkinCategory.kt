package tj

/** Skin type of a stored skin profile; one value for each analysis skin type. */
enum class SkinCategory {
    UNKNOWN,
    NORMAL,
    DRY,
    OILY,
    COMBINATION,
    NORMAL_AND_SENSITIVE,
    DRY_AND_SENSITIVE,
    OILY_AND_SENSITIVE,
    COMBINATION_AND_SENSITIVE
}
