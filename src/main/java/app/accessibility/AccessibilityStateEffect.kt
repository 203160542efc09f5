package app.accessibility

import a11y.observeAccessibilityState
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.animation.ListenerDisposable

/**
 * Registers for accessibility state changes and returns the value that undoes it. Variant 0 uses
 * the shared observer; any other variant registers its own listener.
 */
class AccessibilityStateEffect(
    val manager: AccessibilityManager?,
    val enabledState: MutableState<Boolean>,
    val variant: Int,
) : Function1<DisposableEffectScope, Any> {

    override fun invoke(scope: DisposableEffectScope): Any {
        return when (variant) {
            0 -> observeAccessibilityState(manager = manager, enabledState = enabledState, scope = scope)
            else -> {
                val am = manager
                val flag = enabledState
                // The listener is only registered when a manager is available; disposal is returned either way.
                var listener: AccessibilityStateListener? = null
                if (am != null) {
                    val registered = AccessibilityStateListener(am, flag, 0)
                    am.addAccessibilityStateChangeListener(registered)
                    listener = registered
                }
                // Built from the same possibly-null manager and the registered listener, or the state when none was registered.
                ListenerDisposable(am, 4, listener ?: flag)
            }
        }
    }
}
