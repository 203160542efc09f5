/*
 * Keeps one product id per makeup category in a MutableStateFlow and exposes it read-only as flow.
 * Each update swaps in a whole new map, so collectors see a fresh snapshot.
 */
package app.beauty

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory as Category2

class CategoryProductsStore {
    private val state = MutableStateFlow<Map<Category2, String>>(emptyMap())
    val flow: StateFlow<Map<Category2, String>> = state.asStateFlow()

    fun setProduct(category: Category2, productId: String) {
        // If the category already has an id, map plus pair replaces it, so each category keeps at
        // most one product.
        state.value = state.value + (category to productId)
    }

    /**
     * Removes the product stored for the given category
     */
    fun removeCategory(category: Category2) {
        // Removing a category that is absent gives an equal map, and StateFlow skips equal values,
        // so collectors get no emission.
        state.value = state.value - category
    }
}
