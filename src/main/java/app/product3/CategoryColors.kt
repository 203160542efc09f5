/*
 * Lists colors for a category id, with an empty fallback under a placeholder id.
 */
package app.product3

public data class CategoryColors(
        val categoryId: String,
        val colors: List<CategoryColor>
) {
    companion object {
        val DEFAULT = CategoryColors(categoryId = "undefined", colors = emptyList())
    }
}
