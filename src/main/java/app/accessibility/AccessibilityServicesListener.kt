/*
 * Sets the Compose enabledState to true whenever an accessibility-services change finds a service
 * enabled; no path here ever sets it back to false.
 */
package app.accessibility

import a11y.isAccessibilityServiceEnabled
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState

class AccessibilityServicesListener(
    val enabledState: MutableState<Boolean>,
) : AccessibilityManager.AccessibilityServicesStateChangeListener {
    override fun onAccessibilityServicesStateChanged(manager: AccessibilityManager) {
        if (manager.isAccessibilityServiceEnabled()) {
            enabledState.value = true
        }
    }
}
