package discover

/**
 * Represents individual categories (filters) that can be applied
 */
class Category(
    val id: String,
    val title: String
)
