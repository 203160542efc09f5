/*
 * Cleanup handle for a Compose DisposableEffect: dispose unregisters the stored services-state
 * listener from the stored AccessibilityManager.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.DisposableEffectResult;

public final class ListenerDisposer implements DisposableEffectResult {
    public final AccessibilityManager manager;
    public final AccessibilityServicesListener listener;

    public ListenerDisposer(AccessibilityManager manager, AccessibilityServicesListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void dispose() {
        AccessibilityManager accessibilityManager = this.manager;
        // With a null manager, dispose does nothing instead of throwing.
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityServicesStateChangeListener(this.listener);
        }
    }
}
