package app.beauty

import app.version.ProductsRepository

/**
 * Only holds the products repository; declares no operations.
 */
class ProductsUseCase(
    private val productsRepository: ProductsRepository
)
