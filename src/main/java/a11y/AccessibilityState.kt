package a11y

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.accessibility.AccessibilityServicesListener
import app.accessibility.ListenerDisposer

/**
 * True while accessibility is on and at least one accessibility service (a screen reader, switch
 * access…) is enabled.
 */
fun AccessibilityManager.isAccessibilityServiceEnabled(): Boolean =
    isEnabled && getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isNotEmpty()

/**
 * Sets [enabledState] from the current services and keeps it updated until the effect is disposed.
 * A null manager leaves the state as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun observeAccessibilityState(
    manager: AccessibilityManager?,
    enabledState: MutableState<Boolean>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val listener = AccessibilityServicesListener(enabledState)
    if (manager != null) {
        if (manager.isAccessibilityServiceEnabled()) {
            enabledState.value = true
        }
        manager.addAccessibilityServicesStateChangeListener(listener)
    }
    return ListenerDisposer(manager, listener)
}
