package app.coroutines2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.StorefrontConfigLoader
import app.dispatchers.DispatcherProvider
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import com.talsarex.base.locale.AppLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.ixvito.ConfigurationCallable
import net.ixvito.ServiceFactory
import net.ixvito.ServiceProvider
import setup.NetworkClientConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlResolverTest {

    @Test
    fun serviceUrlsComeFromTheBundledConfigForTheEnvironmentAndLocale() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferences.create(context)
        prefs.appLocale = AppLocale.PL
        val storefront = StorefrontConfigLoader(prefs)
        val resolver = UrlResolver(
            EnvironmentSettings(prefs, UrlValidator(), storefront), context.assets, this, DispatcherProvider(Dispatchers.IO)
        )
        val provider = ServiceProvider(
            ServiceFactory(ConfigurationCallable(context.cacheDir.path, NetworkClientConfig())), resolver, storefront
        )

        assertEquals("http://localhost:8080/pl-pl/", provider.getBaseUrl())
        assertEquals(listOf("P1" to "Production"), provider.getServiceList())
    }
}
