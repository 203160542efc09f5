/*
 * Fetches the colors for one category through the provider's CategoryColorsApi service with a
 * fixed version string, and passes the response, or any exception it catches, to b_2.
 */
package app.version

import app.seldaro.api.CategoryColorsApi
import app.mapping.ScreenLambdas
import com.google.common.util.concurrent.b_2
import kotlinx.coroutines.ensureActive
import net.ixvito.ServiceProvider
import kotlin.coroutines.coroutineContext

internal class NamedVersionFetcher(val provider: ServiceProvider) {

    suspend fun fetchVersion(category: String) =
        try {
            b_2.N(provider.getService(CategoryColorsApi::class.java).fetchCategoryColors(category, "18.2.3"), ScreenLambdas(9))
        } catch (e: Exception) {
            // Catching Exception also catches cancellation, so this rethrows if the coroutine was
            // cancelled instead of handing it to b_2.O.
            coroutineContext.ensureActive()
            b_2.O(e)
        }
}
