/*
 * Fetches the products for one category and color pair through the provider's ProductsByColorApi
 * service. It passes null as the third argument and a fixed version string, then hands the
 * response, or any exception it catches, to b_2.
 */
package app.version

import app.seldaro.api.ProductsByColorApi
import app.mapping.ScreenLambdas
import com.google.common.util.concurrent.b_2
import kotlinx.coroutines.ensureActive
import net.ixvito.ServiceProvider
import kotlin.coroutines.coroutineContext

internal class ServiceVersionFetcher(val provider: ServiceProvider) {

    suspend fun fetchVersion(categoryId: String, colorId: String) =
        try {
            b_2.N(provider.getService(ProductsByColorApi::class.java).fetchProductsByColor(categoryId, colorId, null, "18.2.3"), ScreenLambdas(13))
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so the catch does not turn cancellation
            // into a call to b_2.O.
            coroutineContext.ensureActive()
            b_2.O(e)
        }
}
