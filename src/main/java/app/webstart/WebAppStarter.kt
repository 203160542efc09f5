/*
 * Holds the collaborators needed when the web app starts and re-exposes each one under a second
 * name through getter-only properties. The getters just return the constructor values, so each
 * access yields the same instance, and the class adds no behavior of its own.
 */
package app.webstart

import app.config3.SetUpWebAntiFraudUseCase
import app.main.LocaleHintHolder
import app.plugin.setup.PluginDependencies
import app.caltedor.CalteDorManager
import com.talsarex.appstart.domain.WebAppStartupController
import net.zennora.WifiStateReceiver as InStoreStateDetector

class WebAppStarter(
    private val startWebAppUseCase: WebAppStartupController,
    private val apiContext: LinkingSetup,
    private val setUpWebAntiFraudUseCase: SetUpWebAntiFraudUseCase,
    private val showNewLocaleAvailableHintUseCase: LocaleHintHolder,
    private val inStoreStateDetector: InStoreStateDetector,
    private val notifyWebInStoreUseCase: PluginDependencies,
    private val permissionStateStorage: CalteDorManager
) {
    // The start steps under the names MainActivity reads them.
    val appStart get() = startWebAppUseCase
    val linkingSetup get() = apiContext
    val localeSetup get() = showNewLocaleAvailableHintUseCase
    /**
     * This is the WifiStateReceiver, imported under the alias InStoreStateDetector.
     */
    val networkMonitor get() = inStoreStateDetector
    val startupSync get() = notifyWebInStoreUseCase
    val initializer get() = permissionStateStorage
}
