// Missing project class, written from its one caller, DiscoverProductsViewModel.fetchDiscoverProducts: fetches the
// categories that the discover page lists.
package app.beauty

import app.defaults.ComposeDefaults
import app.version.SdkVersionFetcher

class GetDiscoverProductsUseCase internal constructor(private val categoriesRepository: SdkVersionFetcher) {
    suspend operator fun invoke(): ComposeDefaults = categoriesRepository.fetchVersion()
}
