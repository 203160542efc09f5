/*
 * Builds PreferenceKeys from the Robolectric application's resources and reads every String field
 * on it by reflection. It checks that the environment key equals its resource string and that no
 * two fields hold the same key.
 */
package app.preferences2

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceKeysTest {

    @Test
    fun keysComeFromTheAppResourcesAndNoTwoPreferencesShareOne() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        val keys = PreferenceKeys(resources)
        // Only fields declared as String are collected, and each is made accessible so that
        // private fields can be read too.
        val all = PreferenceKeys::class.java.declaredFields.filter { it.type == String::class.java }
            .onEach { it.isAccessible = true }.map { it.get(keys) as String }

        assertEquals(resources.getString(com.talsarex.main.R.string.pref_environment), keys.environment)
        // If two fields shared a key, the set would be smaller than the list, and two preferences
        // would write to the same entry.
        assertEquals(all.size, all.toSet().size)
    }
}
