// Stand-in for appcompat's AppCompatDelegateImpl: the package-private action-mode fields its ActionModeCallbackWrapperV9 reads.
package compat

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewPropertyAnimatorCompat

class CompatDelegate(val window: Window) {
    var actionMode: ActionMode? = null
    var actionModeView: View? = null
    var actionModePopup: PopupWindow? = null
    var showPopupRunnable: Runnable? = null
    var fadeAnimation: ViewPropertyAnimatorCompat? = null
    lateinit var subDecor: ViewGroup
    // Back handling registered while an action mode shows; cleared once it has finished.
    var backCallbackRegistered: Boolean = false

    fun onActionModeFinished() {
        backCallbackRegistered = actionMode != null
    }
}
