package app.feedback

import android.os.Build
import app.base2.AppProvider
import app.config.AppVersionComponent
import app.config.BuildVariantComponent
import app.config.ClientSettings
import app.config.OsVersionComponent
import app.di.ServiceLocator
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class SystemInfoCollector : FlowCollector<String> {

    private var systemInfo: String = ""

    /**
     * Each emit overwrites the previous text, so only the last value collected is kept.
     */
    override suspend fun emit(value: String) {
        val osVersion = ServiceLocator.getService<OsVersionComponent>(AppProvider.getApplication()).get()
        val versionCode = ServiceLocator.getService<AppVersionComponent>(AppProvider.getApplication()).get()
        val buildVariant = ServiceLocator.getService<BuildVariantComponent>(AppProvider.getApplication()).get()
        systemInfo = "$value ∙ OS $osVersion (${Build.VERSION.SDK_INT}) ∙ ${getLocale()}" +
                " ∙ v. $versionCode $buildVariant"
    }

    /**
     * Returns an empty string until emit has run at least once.
     */
    fun getSystemInfo() = systemInfo

    private fun getLocale(): Locale {
        val application = AppProvider.getApplication()
        val configuration = application.resources.configuration
        // From API 24 (N) the configuration holds a list of locales and the first one is used;
        // older versions expose a single locale.
        return if (ClientSettings.isAtLeastSdk(Build.VERSION_CODES.N)) {
            configuration.locales.get(0)
        } else {
            configuration.locale
        }
    }
}
