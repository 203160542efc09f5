/*
 * Builds a context whose resources use the given locale. The current configuration is copied
 * first, so the caller's context stays unchanged and its other settings carry over.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleContextWrapper {
    fun wrapContext(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
