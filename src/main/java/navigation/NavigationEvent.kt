// Missing project class, written from its callers (SettingsScreenKt's NavigationEffects, SettingsCoroutineBlock, the settings view model): what the settings screen asks its host to do, sent on SharedEvents' channel.
package navigation

import android.content.Context
import android.content.Intent
import events.SharedEvents

sealed interface NavigationEvent : events.NavigationEvent {
    /** Close the settings feature. */
    data object Close : NavigationEvent

    /** Show the web app's consent overlay. */
    data object OpenConsentOverlay : NavigationEvent

    /** Start the activity whose intent [createIntent] builds from the screen's context. */
    class StartActivity(val createIntent: (Context) -> Intent) : NavigationEvent
}

/** Asks the host to close the screen; suspends until the screen takes the event. */
suspend fun SharedEvents.navigateBack() = channel.send(NavigationEvent.Close)
