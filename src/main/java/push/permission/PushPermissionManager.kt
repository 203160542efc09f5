/*
 * Chooses between the system permission request and the settings route for push.
 * PermissionStatusChecker calls requestOrOpenSettings for ConsentAcceptedState and for
 * RequestPushPermission UI events.
 */
package push.permission

import com.talsarex.base.web_interop.event.NativeToWebEvent
import core.Android13Gate
import app.navigation2.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.permission.PermissionRequester
import app.config.SdkVersion
import consent.NavigateBackToSettings.instance as NavigateBackToSettings
import app.push.PushPreferences
import app.push4.NotificationChannelChecker
import app.main.bridge.SuspendTask

class PushPermissionManager(
    val permissionContract: PermissionRequester,
    val pushPreferences: PushPreferences,
    val stateMachine: PushPermissionStateMachine,
    val ioScope: CoroutineScope,
    private val isAndroid13OrHigher: Android13Gate,
    val isPushChannelActiveUseCase: NotificationChannelChecker,
    val eventDispatcher: EventDispatcher
) {

    /**
     * A missing counter reads as 0. Example: a counter of 1 on API 34 takes the system route. A
     * counter of 2 on API 34, or any counter on API 32, takes the settings route.
     */
    fun requestOrOpenSettings() {
        // The system request is used on Android 13+ unless the stored counter reads 2
        if (pushPreferences.sharedPreferences.getInt(pushPreferences.keys.pushPermissionsDeniedCountKey, 0) != 2 &&
            SdkVersion.isAtLeastSdk(33)
        ) {
            // Runs SuspendTask with this manager in ioScope and returns at once, so the settings
            // route below is skipped.
            ioScope.launch { SuspendTask(18, this@PushPermissionManager).invoke(this) }
            return
        }
        // On the settings route, NavigateBackToSettings goes out on the state machine's bus, and
        // the web side is told the decision was false.
        stateMachine.ioScope.launch { stateMachine.uiEventEmitter.emitUiEvent(NavigateBackToSettings) }
        eventDispatcher.dispatch(
            NativeToWebEvent.PushPermissionDecision(false)
        )
    }

    companion object
}
