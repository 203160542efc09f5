// Missing project class, written from its caller (androidx/compose/foundation/layout/u_2.kt kind 16, the Belgium
// notice's second button): the notice is not shown again, and the screen closes.
package actions

import androidx.core.content.edit
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity

class ActivityDismissAction(private val activity: BelgiumForcedUpdateActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val preferences = activity.appContainer
        preferences.sharedPreferences.edit { putBoolean(preferences.keys.shouldShowBelgiumForcedUpdateScreen, false) }
        activity.finish()
    }
}
