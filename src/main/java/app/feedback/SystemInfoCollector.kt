/*
 * Builds a one-line system description. A device name handed to emit is extended with OS version,
 * SDK level, locale, app version and build variant, which are read from Hilt entry points and the
 * application's resources. Implementing FlowCollector means emit stores the result and
 * getSystemInfo reads it back. The companion's collect performs both steps in that order.
 */
package app.feedback

import android.app.Application
import android.content.Context
import android.os.Build
import app.base2.AppProvider
import app.config.AppVersionComponent
import app.config.BuildVariantComponent
import app.config.ClientSettings
import app.config.OsVersionComponent
import app.config.SdkVersion
import dagger.hilt.EntryPoints
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class SystemInfoCollector(
    private val application: Application = AppProvider.getApplication(),
) : FlowCollector<String> {

    /**
     * Empty until emit runs, and each emit replaces it rather than appending.
     */
    private var systemInfo: String = ""

    override suspend fun emit(value: String) {
        val osVersion = EntryPoints.get(application, OsVersionComponent::class.java).osVersionProvider.get()
        val versionCode = EntryPoints.get(application, AppVersionComponent::class.java).versionNameProvider.get()
        val buildVariant = EntryPoints.get(application, BuildVariantComponent::class.java).buildVariantProvider.get()
        // For example, "Pixel 7" with OS "14", SDK 34, locale en_US, version "5.2" and variant
        // "release" gives "Pixel 7 ∙ OS 14 (34) ∙ en_US ∙ v. 5.2 release".
        systemInfo = "$value ∙ OS $osVersion (${Build.VERSION.SDK_INT}) ∙ ${getLocale()}" +
                " ∙ v. $versionCode $buildVariant"
    }

    fun getSystemInfo() = systemInfo

    private fun getLocale(): Locale {
        val configuration = application.resources.configuration
        // Configuration.locales exists from API 24; its first entry is the primary locale, while
        // older versions only have the single locale field.
        return if (SdkVersion.isAtLeastSdk(Build.VERSION_CODES.N)) {
            configuration.locales.get(0)
        } else {
            configuration.locale
        }
    }

    companion object {
        /** The device's name (getDeviceSystemInfo), followed by the OS, locale and app version of context's app. */
        suspend fun collect(context: Context, settings: ClientSettings): String =
            SystemInfoCollector(context.applicationContext as Application).apply { emit(context.getDeviceSystemInfo(settings)) }.getSystemInfo()
    }
}
