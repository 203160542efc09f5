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
fun withBackend(files: Map<String, String>, block: suspend (ServiceProvider, File) -> Unit) {
    val dir = createTempDir("backend")
    files.forEach { (name, text) -> File(dir, name).writeText(text) }
    withBackend(dir, block)
}

/** Runs [block] with [serviceProvider] while the local backend serves the folder [dir]. */
fun withBackend(dir: File, block: suspend (ServiceProvider, File) -> Unit) = runBlocking {
    val backend = startBackend(dir)
    try {
        block(serviceProvider(this), dir)
    } finally {
        backend.stop()
    }
}

/**
 * Starts the local backend on [dir] at [port] (0: a free one). The app asks for localhost:8080 (assets/urlconfig.json);
 * its plain-HTTP requests reach this backend through the JVM's HTTP proxy settings, as a device's proxy would take
 * them, so that runs and tests on one machine don't collide.
 */
fun startBackend(dir: File, port: Int = 0): LocalBackend {
    val backend = LocalBackend(dir, port).start()
    System.setProperty("http.proxyHost", "localhost")
    System.setProperty("http.proxyPort", backend.port.toString())
    System.setProperty("http.nonProxyHosts", "")
    return backend
}
