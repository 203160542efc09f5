package app.webstart

import app.common2.ApiContext
import app.config3.SetUpWebAntiFraudUseCase
import app.main.LocaleHintHolder
import app.plugin.setup.PluginDependencies
import app.caltedor.CalteDorManager
import com.talsarex.appstart.domain.WebAppStartupController
import net.zennora.InStoreStateDetector

/**
 * apiContext may be null, so any start step reading it must handle its absence.
 */
class WebAppStarter(
    private val startWebAppUseCase: WebAppStartupController,
    private val apiContext: ApiContext?,
    private val setUpWebAntiFraudUseCase: SetUpWebAntiFraudUseCase,
    private val showNewLocaleAvailableHintUseCase: LocaleHintHolder,
    private val inStoreStateDetector: InStoreStateDetector,
    private val notifyWebInStoreUseCase: PluginDependencies,
    private val permissionStateStorage: CalteDorManager
)
