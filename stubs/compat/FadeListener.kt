// Stand-in for R8's merged animator listeners: kind 2 finishes hiding the action-mode bar once it has faded out.
package compat

import android.view.View
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.common2.MultiRoleHolder

class FadeListener(val owner: MultiRoleHolder, val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        if (kind != 2) return
        val delegate = owner.secondary as CompatDelegate
        val modeView = delegate.actionModeView
        modeView?.visibility = View.GONE
        val popup = delegate.actionModePopup
        if (popup != null) {
            popup.dismiss()
        } else {
            (modeView?.parent as? View)?.let { ViewCompat.requestApplyInsets(it) }
        }
        (modeView as? ActionBarContextView)?.killMode()
        delegate.fadeAnimation?.setListener(null)
        delegate.fadeAnimation = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
    }
}
