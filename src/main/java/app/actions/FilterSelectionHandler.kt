/*
 * Routes two selection callbacks to the view model by kind: a nonzero kind casts the arguments to
 * a position and a CategoryColorOption for updateCategoryColor, and kind 0 ignores the first
 * argument and passes the second, a Category, to selectCategory.
 */
package app.actions

import app.discover.DiscoverProductsViewModel
import discover.Category
import app.product3.CategoryColorOption

class FilterSelectionHandler(
    val owner: DiscoverProductsViewModel,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        if (kind != 0) {
            val index = p1 as Int
            val selectedOption = p2 as CategoryColorOption
            owner.updateCategoryColor(index, selectedOption)
            return
        }
        val selectedCategory = p2 as Category
        owner.selectCategory(selectedCategory)
    }
}
