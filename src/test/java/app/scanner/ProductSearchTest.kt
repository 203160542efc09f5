/*
 * Runs ProductSearchUseCase against a local backend whose products.json maps one EAN to a page
 * URL. The use case is wired through a ServiceGateway on the backend's provider and a real
 * NetworkConnectivityMonitor. For the known EAN, the collected flow is a ProductSearchSuccess with
 * null followed by the URL. An EAN that is not in the map ends in a ProductNotFound failure.
 */
package app.scanner

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import app.digits.EanCode
import app.dispatchers.DispatcherProvider
import app.network.NetworkConnectivityMonitor
import app.network.PingDnsUseCase
import app.scanner.availability.ServiceGateway
import com.talsarex.scanner.data.ProductSearchFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.withBackend

/** A scanned EAN is looked up through the scanner's use case and repository on the local backend's catalog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductSearchTest {

    @Test
    fun catalogEanGivesItsPageUrlAndUnknownEanIsNotFound() =
        withBackend(mapOf("products.json" to """{"4006381333931":"http://localhost:8080/p/stabilo-point-88"}""")) { provider, _ ->
            val context = ApplicationProvider.getApplicationContext<Context>()
            // The connectivity monitor is built from Robolectric's ConnectivityManager and a DNS
            // ping that runs on Dispatchers.IO.
            val monitor = NetworkConnectivityMonitor(context.getSystemService(ConnectivityManager::class.java)!!, PingDnsUseCase(DispatcherProvider(Dispatchers.IO)))
            val search = ProductSearchUseCase(ServiceGateway(provider), monitor)

            // toList collects the whole flow, so the exact order and count of emissions is
            // asserted: one progress value, then the URL.
            assertEquals(
                listOf(ProductSearchSuccess(null), InboxResultSuccess("http://localhost:8080/p/stabilo-point-88")),
                search.searchProduct(EanCode("4006381333931"), false).toList()
            )
            // For the unknown code only the last emission is checked, so nothing is asserted about
            // what the flow emits before the failure. The second argument is true here and false
            // in the call above.
            val unknown = search.searchProduct(EanCode("96385074"), true).toList()
            assertEquals(Failure(ProductSearchFailure.ProductNotFound(null, 0)), unknown.last())
        }
}
