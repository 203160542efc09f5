/*
 * Decides how startup treats the app locale by comparing the locale read from prefs at
 * construction with the one held by tenantPrefsHolder's delegate. resolveLocaleChange returns
 * CHANGED or UNCHANGED when a locale is stored, and SKIP or INITIAL when none is.
 */
package talsatra

import app.dispatch5.MultiTypeHandler
import app.push2.ZenvotoPushSynchronizer
import app.push3.PushSettingsEditor
import app.preferences2.AppPreferences
import app.startup2.TenantLogoutController
import app.startup3.StartupDurationTracker
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.isSupported

class LocaleChangeDetector(
    val hasStoredLocale: Boolean,
    val modelHolder: MultiTypeHandler,
    val onUnchanged: () -> Any?,
    prefs: AppPreferences,
    val updateTenantSelectionUseCase: TenantLogoutController,
    val tenantPrefsHolder: MultiTypeHandler,

    val trackingUseCase: PushSettingsEditor,
    val handleZenvotoConsentChangeUseCase: ZenvotoPushSynchronizer,
    val nativeStartDurationTracker: StartupDurationTracker
) {

    /**
     * Read once at construction, so later prefs changes do not reach resolveLocaleChange.
     */
    val locale: AppLocale = prefs.appLocale

    fun resolveLocaleChange(): AnalyzedImageConsumer {

        return when {
            hasStoredLocale && (tenantPrefsHolder.delegate as AppPreferences).appLocale != locale -> AnalyzedImageConsumer.CHANGED
            hasStoredLocale -> AnalyzedImageConsumer.UNCHANGED

            // Without a stored locale, a supported locale gives SKIP and an unsupported one
            // INITIAL.
            !hasStoredLocale && locale.isSupported -> AnalyzedImageConsumer.SKIP
            else -> AnalyzedImageConsumer.INITIAL
        }
    }

    companion object
}
