/*
 * Provides a context and strings in the user's chosen app locale, falling back to the plain
 * context when that locale is unsupported.
 */
package app.locale.context

import android.content.Context
import androidx.annotation.StringRes
import app.preferences2.AppPreferences
import com.talsarex.base.locale.isSupported
import com.talsarex.base.locale.toLocale
import app.locale.LocaleContextWrapper
import java.util.Locale

class LocalizedContextProvider(
    private val context: Context,
    private val prefs: AppPreferences,
) {

    val localizedContext: Context
        get() {
            val locale = prefs.appLocale
            // Unsupported locales skip both the default-locale change and the wrapping.
            if (!locale.isSupported) {
                return context
            }

            val target = locale.toLocale()
            // Also moves the JVM default locale to the chosen one, so locale-sensitive formatting
            // elsewhere follows it; it is only set when it differs.
            val needsDefaultUpdate = target != Locale.getDefault()

            if (needsDefaultUpdate) {
                Locale.setDefault(target)
            }

            return LocaleContextWrapper.wrapContext(context, target)
        }

    /**
     * Each call rebuilds the localized context, so a changed locale preference is picked up at
     * once.
     */
    fun getLocalizedString(@StringRes resId: Int): String {
        val ctx = localizedContext
        return ctx.getString(resId)
    }

    fun getFormattedString(@StringRes resId: Int, vararg args: Any): String {
        val ctx = localizedContext
        return ctx.getString(resId, *args)
    }
}
