/*
 * Binds the included splash layout: it observes splashVisible on its WebAppState and fades the
 * logo to full opacity over 500 ms, linearly, when that value is true. A false or null value
 * leaves the logo untouched. The parent binding assigns viewModel and sets bit 2, a change of the
 * observed field sets bit 1, and invalidateAll sets bit 4.
 */
package app.splash

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.binding.BindingBase
import app.webapp.WebAppState

class SplashLogoBinding(
    root: View ,
    splashLogoView: ImageView ,
) : BindingBase(
    root , 1
) {
    // Will be set by the generated binding class
    var viewModel: WebAppState? = null

    val splashLogoView: ImageView
    var dirtyFlags: Long = 0

    init {
        this.splashLogoView = splashLogoView
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val vm = viewModel
        var showLogo = false
        // Mask 7 covers all three bits, so any one of them rereads and re-registers the observed
        // state.
        if ((dirtyFlags and 7) != 0L) {
            val splashState = vm?.splashVisible
            updateRegistration(
                0 , splashState
            )
            showLogo = splashState?.value ?: false
        }

        if ((dirtyFlags and 7) != 0L) {
            // Fade the logo in once the splash is shown
            splashLogoView.apply {
                if (showLogo) {
                    animate().setDuration(500)
                        .alpha(1f)
                        .setInterpolator(LinearInterpolator())
                        .start()
                }
            }
        }
    }

    override fun invalidateAll() {
        // 4 is the full-refresh bit within mask 7.
        synchronized(this) { dirtyFlags = 4 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun onFieldChange(
        `object`: Any? , localFieldId: Int , fieldId: Int ,
    ): Boolean {
        // Only fieldId 0 of observed field 0 marks this binding dirty.
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    return onChangeFlag(1)
                }
            }
        }
        return false
    }

    private fun onChangeFlag(localFieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or localFieldId.toLong()
            return true
        }
    }
}
