package app.accessibility

import a11y.isAccessibilityServiceEnabled
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.a1_2

class AccessibilityServicesListener(
    val enabledState: a1_2<Boolean>,
) : AccessibilityManager.AccessibilityServicesStateChangeListener {
    /**
     * Only ever sets the state to true. Later disabling services leaves it unchanged.
     */
    override fun onAccessibilityServicesStateChanged(manager: AccessibilityManager) {
        if (manager.isAccessibilityServiceEnabled()) {
            enabledState.value = true
        }
    }
}
