/*
 * Handles two category actions on the discover screen, chosen by kind. Any nonzero kind takes an
 * Int and stores it as the focus index of the applied categories. Kind 0 takes a Category and
 * removes it from the applied categories. Both write owner.uiState in a compareAndSet retry loop,
 * so if another writer changes the state first, the loop rereads it and rebuilds the copy instead
 * of overwriting that change. Removal also clears the category's cached looks and applied
 * products, but only when fromValue yields a key for its id.
 */
package app.actions

import app.common.fromValue
import app.discover.DiscoverProductsViewModel
import discover.Category
import discover.DiscoverProductsUiState
import app.product3.CategoryColorOption

class CategoryListUpdater(
    val owner: DiscoverProductsViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        if (kind != 0) {
            // Example: index 2 with a non-empty applied map stores 2, while an empty or null map
            // stores -1 whatever index arrives.
            val index = p as Int
            val state = owner.uiState
            do {
                val current = state.value
                var updated: DiscoverProductsUiState? = null
                val appliedCategories = current?.appliedCategories
                // without applied categories nothing can be focused
                val focusIndex = if (appliedCategories != null && !appliedCategories.isEmpty()) index else -1
                if (current != null) {
                    updated = current.copy(appliedCategoriesFocusIndex = focusIndex)
                }
            } while (!state.compareAndSet(current, updated))
            return Unit
        }
        val category = p as Category
        val categoryId = category.id

        val listKey = fromValue(categoryId)
        val state = owner.uiState
        do {
            val current = state.value
            var updated: DiscoverProductsUiState? = null
            if (current != null) {
                val appliedCategories = current.appliedCategories.toMutableMap()
                // The map is copied before removal, so the state held in current is never mutated
                // and a failed compareAndSet can simply retry from a fresh read.
                appliedCategories.remove(category)
                // the color option is dropped only when the removed category was the selected one
                var colorOption: CategoryColorOption? = null
                if (current.selectedCategory?.id != categoryId) {
                    colorOption = current.selectedColorOption
                }
                updated = current.copy(
                    selectedColorOption = colorOption,
                    appliedCategories = appliedCategories
                )
            }
        } while (!state.compareAndSet(current, updated))
        // Cache and applied-product cleanup runs only after the state loop has succeeded, and is
        // skipped entirely when fromValue gives null for the id.
        if (listKey != null) {
            val productsCache = owner.renderStateHolder
            // The look is rebuilt only when a cached entry was actually removed, so removing an
            // uncached category does not push a new value into lookFlow.
            if (productsCache.looksByCategory.remove(listKey) != null) {
                productsCache.lookFlow.value = productsCache.buildLook()
            }
            owner.appliedProductsHolder.removeCategory(listKey)
        }

        return Unit
    }

}
