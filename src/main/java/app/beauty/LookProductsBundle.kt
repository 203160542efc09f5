/*
 * Groups an ObserveLooksUseCase and a CacheLookProductsUseCase in one holder.
 */
package app.beauty

class LookProductsBundle(
    val observeLooksUseCase: app.beauty.ObserveLooksUseCase,
    val cacheLookProductsUseCase: CacheLookProductsUseCase
) {
}
