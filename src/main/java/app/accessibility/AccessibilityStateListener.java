/*
 * Sets a shared Compose MutableState to true when AccessibilityManager reports that accessibility
 * turned on and a service is confirmed enabled. The constructor stores the manager, the state
 * holder and a mode, and onAccessibilityStateChanged reads them on each callback. Both mode
 * branches do the same work. This listener only ever writes true, so turning accessibility off
 * leaves the state unchanged.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.MutableState;

import a11y.AccessibilityStateKt;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener  {
    public final int mode;
    public final AccessibilityManager manager;
    public final MutableState enabledState;

    public AccessibilityStateListener(AccessibilityManager manager, MutableState enabledState, int mode) {

        this.mode = mode;
        this.manager = manager;
        this.enabledState = enabledState;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        switch (mode) {
            case 0: {
                if (enabled) {
                    AccessibilityManager manager = this.manager;
                    // The callback flag alone does not decide the update:
                    // isAccessibilityServiceEnabled checks the manager again. A null manager skips
                    // the update.
                    if (manager != null && AccessibilityStateKt.isAccessibilityServiceEnabled(manager)) {
                        Boolean value = Boolean.TRUE;
                        enabledState.setValue(value);
                    }
                }
                break;
            }
    
            default: {
                if (enabled) {
                    AccessibilityManager manager = this.manager;
                    if (manager != null && AccessibilityStateKt.isAccessibilityServiceEnabled(manager)) {
                        Boolean value = Boolean.TRUE;
                        enabledState.setValue(value);
                    }
                }
                break;
            }
        }
    }
}
