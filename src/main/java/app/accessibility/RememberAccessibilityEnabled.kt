/*
 * Gives a composable a Boolean state for whether an accessibility service is on, remembered across
 * recompositions and kept current by observeAccessibilityState inside a DisposableEffect.
 */
package app.accessibility

import a11y.observeAccessibilityState
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Whether an accessibility service is on, observed for as long as the caller stays composed.
 */
@Composable
fun rememberAccessibilityEnabled(context: Context): MutableState<Boolean> {
    val manager = remember(context) { context.getSystemService(AccessibilityManager::class.java) }
    // Starts false, so a null manager, or one with no service enabled, reads as off.
    val enabledState = remember { mutableStateOf(false) }
    // Keyed on the manager, so a new manager disposes the old listener before the next one is
    // registered.
    DisposableEffect(manager) {
        observeAccessibilityState(manager = manager, enabledState = enabledState, scope = this)
    }
    return enabledState
}
