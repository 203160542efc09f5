package run

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.StorefrontConfigLoader
import app.coroutines2.EnvironmentSettings
import app.coroutines2.UrlResolver
import app.dispatchers.DispatcherProvider
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import backend.LocalBackend
import com.talsarex.base.locale.AppLocale
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.ixvito.ConfigurationCallable
import net.ixvito.ServiceFactory
import net.ixvito.ServiceProvider
import setup.NetworkClientConfig

/** The app's service provider for the PL storefront, as the app wires it; its URLs are resolved in [scope]. */
fun serviceProvider(scope: CoroutineScope): ServiceProvider {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val prefs = AppPreferences.create(context)
    prefs.appLocale = AppLocale.PL
    val storefront = StorefrontConfigLoader(prefs)
    val resolver = UrlResolver(
        EnvironmentSettings(prefs, UrlValidator(), storefront), context.assets, scope, DispatcherProvider(Dispatchers.IO)
    )
    return ServiceProvider(ServiceFactory(ConfigurationCallable(context.cacheDir.path, NetworkClientConfig())), resolver, storefront)
}

/** Runs [block] with [serviceProvider] while the local backend serves [files] (name to text) from a new folder. */
fun withBackend(files: Map<String, String>, block: suspend (ServiceProvider, File) -> Unit) = runBlocking {
    val dir = createTempDir("backend")
    files.forEach { (name, text) -> File(dir, name).writeText(text) }
    val backend = LocalBackend(dir).start()
    try {
        block(serviceProvider(this), dir)
    } finally {
        backend.stop()
    }
}
