/*
 * After a half-second pause, moves focus to whichever single button is shown, dismiss before
 * cancel, or else to the primary requester if still visible.
 */
package app.navigation4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun AutoDismissEffect(
    showOnAppear: Boolean,
    autoHide: Boolean,
    showDismiss: Boolean,
    dismissButton: FocusRequester,
    showCancel: Boolean,
    cancelButton: FocusRequester,
    primaryButtonOnDismiss: FocusRequester?,
    isVisible: MutableState<Boolean>
) {
    // Goes on when visible, or when autoHide and showOnAppear are both set.
    if (!isVisible.value && (!autoHide || !showOnAppear)) {
        return
    }
    delay(500)
    // When dismiss and cancel are both shown, nothing gets focus.
    if (!(showDismiss && showCancel)) {
        if (showDismiss) {
            dismissButton.requestFocus()
            return
        }
        if (showCancel) {
            cancelButton.requestFocus()
            return
        }
        // isVisible is read again after the delay.
        if (isVisible.value) {
            try {
                if (primaryButtonOnDismiss != null) {
                    primaryButtonOnDismiss.requestFocus()
                }
            } catch (e: IllegalStateException) {
                // Ignored when the requester cannot take focus
            }
        }
    }
}
