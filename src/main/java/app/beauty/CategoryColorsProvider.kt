/*
 * Builds a category's colour option list by copying each colour's code and colour value into a
 * CategoryColorOption and putting the shared emptyColor entry first.
 */
package app.beauty

import app.product3.CategoryColorOption
import app.product3.CategoryColors

class CategoryColorsProvider {
    companion object {
        // Entry placed before the category's own colors
        private val emptyColor = CategoryColorOption(
            "",
            Int.MIN_VALUE
        )

        fun withDefaultColor(categoryColors: CategoryColors): List<CategoryColorOption> {
            val categoryColorOptions = categoryColors.colors.map {
                CategoryColorOption(
                    it.code,
                    it.color
                )
            }
            // The emptyColor entry always sits at index 0, so a category with no colours still
            // yields a one-item list.
            return listOf(emptyColor) + categoryColorOptions
        }
    }
}
