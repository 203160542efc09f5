// Missing project class, written from its one caller, DiscoverProductsViewModel.updateCategoryColor: fetches the category's
// products in the chosen colour, caches them where the view model's discoverState reads them, and applies the first variant
// with render data to the category (what the view model undoes when the colour is cleared).
package app.beauty

import app.defaults.ComposeDefaults
import app.defaults.InboxResultSuccess
import app.product3.CachedProductsEntry
import app.product3.CategoryColorOption
import app.state4.StateHolder
import app.version.ServiceVersionFetcher
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory
import discover.Category

class GetProductsForCategoryUseCase internal constructor(
    private val repository: ServiceVersionFetcher,
    private val productsCacheRepository: StateHolder,
    private val renderStateHolder: LookRenderer,
    private val appliedProductsHolder: CategoryProductsStore,
) {
    suspend operator fun invoke(category: Category, color: CategoryColorOption, requestKey: MakeUpProductCategory?): ComposeDefaults {
        val result = repository.fetchVersion(category.id, color.code)
        val entry = (result as? InboxResultSuccess)?.data as? CachedProductsEntry ?: return result
        productsCacheRepository.state.value = entry
        val variant = entry.products.flatMap { it.variantResponses }.firstOrNull { it.selverelRenderData != null }
        if (requestKey != null && variant != null) {
            renderStateHolder.putRenderData(requestKey, variant.selverelRenderData!!)
            appliedProductsHolder.setProduct(requestKey, variant.id)
        }
        return result
    }
}
