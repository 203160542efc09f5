package app.scanner

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.config2.StorefrontConfigLoader
import app.coroutines2.EnvironmentSettings
import app.coroutines2.UrlResolver
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import app.digits.EanCode
import app.dispatchers.DispatcherProvider
import app.network.NetworkConnectivityMonitor
import app.network.PingDnsUseCase
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import app.scanner.availability.ServiceGateway
import backend.LocalBackend
import com.talsarex.base.locale.AppLocale
import com.talsarex.scanner.data.ProductSearchFailure
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.ixvito.ConfigurationCallable
import net.ixvito.ServiceFactory
import net.ixvito.ServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.NetworkClientConfig

/** A scanned EAN is looked up through the scanner's use case and repository on the local backend's catalog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductSearchTest {

    @Test
    fun catalogEanGivesItsPageUrlAndUnknownEanIsNotFound() = runBlocking {
        val dir = createTempDir("backend")
        File(dir, "products.json").writeText("""{"4006381333931":"http://localhost:8080/p/stabilo-point-88"}""")
        val backend = LocalBackend(dir).start()
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val prefs = AppPreferences.create(context)
            prefs.appLocale = AppLocale.PL
            val storefront = StorefrontConfigLoader(prefs)
            val dispatchers = DispatcherProvider(Dispatchers.IO)
            val resolver = UrlResolver(EnvironmentSettings(prefs, UrlValidator(), storefront), context.assets, this, dispatchers)
            val provider = ServiceProvider(ServiceFactory(ConfigurationCallable(context.cacheDir.path, NetworkClientConfig())), resolver, storefront)
            val monitor = NetworkConnectivityMonitor(context.getSystemService(ConnectivityManager::class.java)!!, PingDnsUseCase(dispatchers))
            val search = ProductSearchUseCase(ServiceGateway(provider), monitor)

            assertEquals(
                listOf(ProductSearchSuccess(null), InboxResultSuccess("http://localhost:8080/p/stabilo-point-88")),
                search.searchProduct(EanCode("4006381333931"), false).toList()
            )
            val unknown = search.searchProduct(EanCode("96385074"), true).toList()
            assertEquals(Failure(ProductSearchFailure.ProductNotFound(null, 0)), unknown.last())
        } finally {
            backend.stop()
        }
    }
}
