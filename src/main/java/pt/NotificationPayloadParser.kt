// Missing project class, written from its one user: FetchLookProductsUseCase's looks repository (`request.fetchLooks()`, whose success data it
// reads as Looks). Built like the catalogue fetchers in app/version: LooksApi's call, mapped by ScreenLambdas kind 12 (LooksResponse -> Looks).
package pt

import app.seldaro.api.LooksApi
import app.mapping.ScreenLambdas
import com.google.common.util.concurrent.b_2
import kotlinx.coroutines.ensureActive
import net.ixvito.ServiceProvider
import kotlin.coroutines.coroutineContext

class NotificationPayloadParser(val provider: ServiceProvider) {

    suspend fun fetchLooks() =
        try {
            b_2.N(provider.getService(LooksApi::class.java).fetchLooks("18.2.3"), ScreenLambdas(12))
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            b_2.O(e)
        }
}
