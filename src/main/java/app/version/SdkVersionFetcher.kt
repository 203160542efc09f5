/*
 * Fetches the category list through the provider's CategoryApi service with a fixed version
 * string, and passes the response, or any exception it catches, to b_2.
 */
package app.version

import app.seldaro.api.CategoryApi
import app.mapping.ScreenLambdas
import com.google.common.util.concurrent.b_2
import kotlinx.coroutines.ensureActive
import net.ixvito.ServiceProvider
import kotlin.coroutines.coroutineContext

internal class SdkVersionFetcher(val provider: ServiceProvider) {

    suspend fun fetchVersion() =
        try {
            b_2.N(provider.getService(CategoryApi::class.java).fetchCategories("18.2.3"), ScreenLambdas(8))
        } catch (e: Exception) {
            // Rethrows when the coroutine is cancelled, so cancellation propagates instead of
            // reaching b_2.O.
            coroutineContext.ensureActive()
            b_2.O(e)
        }
}
