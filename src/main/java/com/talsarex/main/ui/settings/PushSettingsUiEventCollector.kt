// Missing project class, written from its caller SettingsActivity.onCreate: the coroutine that, while
// the activity lives, shows the consent dialog on each request. StepCollector case 3 holds the same
// body; it may collect through StepCollector(eventHandler, 3, activity) once that merged group compiles.
package com.talsarex.main.ui.settings

import app.consent.ConsentDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PushSettingsUiEventCollector(
    val activity: SettingsActivity,
    val eventHandler: SettingsDependencies2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        eventHandler.consentDialogRequests.collect {
            ConsentDialog(activity, ConsentDialogListener(eventHandler)).show(activity.supportFragmentManager, "consent_dialog")
        }
    }
}
