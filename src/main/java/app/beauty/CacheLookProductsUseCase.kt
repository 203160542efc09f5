/*
 * Holds a StateHolder, exposed as productsCacheRepository, and adds no behaviour of its own.
 */
package app.beauty

import app.state4.StateHolder

class CacheLookProductsUseCase(
    val productsCacheRepository: StateHolder
) {
    companion object
}
