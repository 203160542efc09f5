package app.beauty

/**
 * Only holds the look observation and caching use cases; declares no members.
 */
class LookProductsBundle(
    private val observeLooksUseCase: app.beauty.ObserveLooksUseCase,
    private val cacheLookProductsUseCase: CacheLookProductsUseCase
) {
}
