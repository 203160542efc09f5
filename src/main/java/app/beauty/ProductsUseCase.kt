package app.beauty

import app.defaults.ComposeDefaults
import app.version.VersionFetcher as ProductsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches one product with its colours by variant id (ProductViewModel).
 */
class ProductsUseCase internal constructor(
    private val productsRepository: ProductsRepository
) {
    /** Each collection runs one fetch and emits its result (ProductWithColors on success). */
    operator fun invoke(variantId: String): Flow<ComposeDefaults> = flow { emit(productsRepository.fetchVersion(variantId)) }
}
