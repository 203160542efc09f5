/*
 * Turns a category and colour pair into a cold Flow that runs one repository fetch each time it is
 * collected.
 */
package app.beauty

import app.defaults.ComposeDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import app.version.ServiceVersionFetcher

class ObserveLookProductsUseCase internal constructor(private val repository: ServiceVersionFetcher) {
    fun observeProducts(category: String, color: String): Flow<ComposeDefaults> {
        return when {
            // If either argument is empty, the flow completes without emitting, and the repository
            // is never called.
            category.isEmpty() || color.isEmpty() -> emptyFlow()
            else -> flow { emit(repository.fetchVersion(category, color)) }
        }
    }
}
