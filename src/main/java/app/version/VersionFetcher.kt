/*
 * Fetches one product by colorId through the provider's ProductApi service with a fixed version
 * string, and passes the response, or any exception it catches, to b_2.
 */
package app.version

import app.seldaro.api.ProductApi
import app.mapping.ScreenLambdas
import com.google.common.util.concurrent.b_2
import kotlinx.coroutines.ensureActive
import net.ixvito.ServiceProvider
import kotlin.coroutines.coroutineContext

internal class VersionFetcher(val provider: ServiceProvider) {

    suspend fun fetchVersion(colorId: String) =
        try {
            b_2.N(provider.getService(ProductApi::class.java).fetchProduct(colorId, "18.2.3"), ScreenLambdas(14))
        } catch (e: Exception) {
            // Rethrows when the coroutine is cancelled, so cancellation is not passed to b_2.O.
            coroutineContext.ensureActive()
            b_2.O(e)
        }
}
