/*
 * Checks what LocalePreferences.saveLocale leaves behind. The first test raises the
 * pending-selection flag, saves PL, reads it back through a fresh AppPreferences so the value
 * comes from storage, checks that the flag is cleared, and checks that the localized context's
 * first locale is pl-PL. The second checks that localizing leaves the application context's own
 * configuration unchanged. Both restore the JVM default locale in finally, so any change made
 * while localizing cannot carry into later tests.
 */
package app.locale

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.locale.context.LocalizedContextProvider
import app.preferences2.AppPreferences
import com.talsarex.base.locale.AppLocale
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalePreferencesTest {

    @Test
    fun aSavedLocaleIsReadBackClearsThePendingSelectionAndLocalizesTheContext() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferences.create(context)
        // commit writes at once, so the flag is stored before saveLocale runs.
        prefs.preferences.edit().putBoolean(prefs.keys.localeSelectionPendingKey, true).commit()

        LocalePreferences(prefs).saveLocale(AppLocale.PL)

        assertEquals(AppLocale.PL, AppPreferences.create(context).appLocale)
        // The default is true, so reading false shows the flag was written as false.
        assertFalse(prefs.preferences.getBoolean(prefs.keys.localeSelectionPendingKey, true))
        val before = Locale.getDefault()
        try {
            val localized = LocalizedContextProvider(context, prefs).localizedContext
            assertEquals(Locale("pl", "PL"), localized.resources.configuration.locales[0])
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun localizingLeavesTheAppContextsOwnLocale() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferences.create(context)
        LocalePreferences(prefs).saveLocale(AppLocale.PL)
        // Read after saving and before localizing, so only the localizing step can change it.
        val own = context.resources.configuration.locales[0]
        val before = Locale.getDefault()
        try {
            LocalizedContextProvider(context, prefs).localizedContext
            assertEquals(own, context.resources.configuration.locales[0])
        } finally {
            Locale.setDefault(before)
        }
    }
}
