/*
 * Supplies the three no-argument actions handed to NavigationHandlers. Arity 0 starts the camera
 * permission step, arity 1 starts it only once skin-analysis consent is enabled, and any other
 * arity restarts the activity.
 */
package app.skincare.ui

import androidx.lifecycle.lifecycleScope
import app.consent.FeatureFlag
import com.talsarex.skin_care.ui.SkinCareActivity

class SkinCareActionLambda(val activity: SkinCareActivity, val arity: Int) : () -> Unit {

    override fun invoke(): Unit {
        when (arity) {
            0 -> {
                SkinCareActivity.Companion
                // Passes lifecycleScope and a block that runs SkinCareLaunchCoroutine arity 0,
                // whose permission decision either opens NoPermissionActivity or logs navigation
                // to the overlay.
                ez.a0_2.y(activity.lifecycleScope, null, {
                    SkinCareLaunchCoroutine(activity, 0).run()
                }, 3)
            }
            1 -> {
                SkinCareActivity.Companion
                // Skin analysis starts only once consent for this data category is given
                if (activity.specialDataCategoryConsentManager.isFeatureEnabled(FeatureFlag.SKIN_ANALYSIS)) {
                    ez.a0_2.y(activity.lifecycleScope, null, {
                        SkinCareLaunchCoroutine(activity, 0).run()
                    }, 3)
                } else {
                    // When consent is missing, this call only requests the grant; the launch
                    // coroutine is not started in the same invocation.
                    activity.specialDataCategoryConsentManager.grantFeature(FeatureFlag.SKIN_ANALYSIS)
                }
            }
            else -> {
                SkinCareActivity.Companion
                // Finishing and then starting the activity's own intent rebuilds the screen with
                // the extras it was first opened with.
                activity.finish()
                activity.startActivity(activity.intent)
            }
        }
    }
}
