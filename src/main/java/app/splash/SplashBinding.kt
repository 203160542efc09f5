/*
 * Data binding for the main activity layout that drives the bottom navigation, web view and
 * included splash view. It reads from two objects: a StartupViewModel (tab bar hidden flag, cart
 * count, home action, selection callback) and a ViewVisibility (splash, web view and tab bar
 * visibility). Setters and observed-field changes OR bits into dirtyFlags and request a rebind.
 * executeBindings then reads only the values whose bits are set and updates the views.
 */
package app.splash

import android.util.SparseIntArray
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.talsarex.main.R
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.RoutingAwareBottomNavigationView
import com.getcapacitor.CapacitorWebView
import app.binding.BindingBase
import app.main.StartupViewModel
import databinding.ActivityMainBinding
import dialogs.ViewVisibility
import app.includes.LayoutIncludes
import app.dispatch8.ActionDispatcher
import app.shared.util.dpToPx
import app.main.MotionInterpolators

/**
 * Slots in bindings: 0 is the root ConstraintLayout, 1 the web view, 2 the bottom navigation and 3
 * the included splash binding. Slots 5, 7 and 8 are Compose views and 6 is the coordinator layout.
 */
class SplashBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ActivityMainBinding(
    root,
    bindings[2] as RoutingAwareBottomNavigationView,
    bindings[7] as ComposeView,
    bindings[8] as ComposeView,
    bindings[6] as CoordinatorLayout,
    bindings[5] as ComposeView,
    bindings[1] as CapacitorWebView
) {
    /**
     * Pending-change bits: 0x1 to 0x20 follow observed fields 0 to 5 (tab bar hidden, cart count,
     * splash visible, web view visible, tab bar visible, home action). 0x40 marks a new
     * visibility, 0x80 a new view model and 0x100 a full refresh. 0x200 and 0x400 are set only
     * during executeBindings.
     */
    var dirtyFlags: Long = -1

    val containerBinding: SplashLogoBinding

    init {
        bottomNavigation?.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        containerBinding = bindings[3] as SplashLogoBinding
        containerBinding.containingBinding = this
        webView.tag = null
        root.setTag(R.id.dataBinding, this)
        // Mark everything dirty so the first pass evaluates all expressions
        synchronized(this) {
            // 256 is 0x100, which is in every mask tested in executeBindings except 0x400, and
            // that pass derives 0x400 itself.
            dirtyFlags = 256
        }
        synchronized(containerBinding) {
            containerBinding.dirtyFlags = 4
        }
        containerBinding.requestRebind()
        requestRebind()
    }

    override fun setActivity(activity: MainActivity?) {
        super.setActivity(activity)
        containerBinding.setActivity(activity)
    }

    constructor(root: View) : this(root, mapBindings(root))

    /**
     * Bit 0x80 makes the next pass reread the tab bar hidden state, cart count, selection callback
     * and home action.
     */
    override fun setViewModel(viewModel: StartupViewModel?) {
        mViewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80 }
        requestRebind()
    }

    /**
     * Bit 0x40 makes the next pass reread splash, web view and tab bar visibility and hand this
     * object to the splash binding.
     */
    override fun setVisibility(visibility: ViewVisibility?) {
        mVisibility = visibility
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40 }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 256 }
        containerBinding.invalidateAll()
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the bits under the lock means changes arriving during this pass set
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val vm = visibility
        val spvm = viewModel
        val splashVisible: Boolean?
        val valuesLoginVisible: Boolean?
        var valuesShowLogin = false
        var showTabBar = false
        var ivSelectedItemId = 0
        var badgeCountInt = 0
        var callback: ActionDispatcher? = null

        if ((dirtyFlags and 0x14c) != 0L) {
            splashVisible = if ((dirtyFlags and 0x144) != 0L) {
                val splashState = vm?.splashVisible
                updateRegistration(2, splashState)
                splashState?.value
            } else null

            valuesLoginVisible = if ((dirtyFlags and 0x148) != 0L) {
                val webViewState = vm?.webViewVisible
                updateRegistration(3, webViewState)
                webViewState?.value
            } else null
        } else {
            splashVisible = null
            valuesLoginVisible = null
        }

        if ((dirtyFlags and 0x1f3) != 0L) {
            if ((dirtyFlags and 0x1d1) != 0L) {
                val tabBarHiddenState = spvm?.tabBarHidden
                updateRegistration(0, tabBarHiddenState)
                val tabBarHidden = tabBarHiddenState?.value ?: false
                valuesShowLogin = !tabBarHidden
                // The tab bar state is only read while the tab bar is not hidden
                dirtyFlags = if (!tabBarHidden) dirtyFlags or 0x400 else dirtyFlags or 0x200
            }
            if ((dirtyFlags and 0x182) != 0L) {
                val badgeSlot = spvm?.cartCount
                updateRegistration(1, badgeSlot)
                badgeCountInt = badgeSlot?.value ?: 0
            }
            if ((dirtyFlags and 0x180) != 0L) {
                callback = spvm?.itemSelectedListener
            }
            if ((dirtyFlags and 0x1a0) != 0L) {
                val sel = spvm?.homeAction
                updateRegistration(5, sel)
                ivSelectedItemId = sel?.value ?: 0
            }
        }

        // 0x400 is set only when the tab bar is not hidden, so tabBarVisible is registered and
        // read only in that case; for example, hidden false and visible true give showTabBar true.
        if ((dirtyFlags and 0x400) != 0L) {
            val shouldShowTabBar = vm?.tabBarVisible
            updateRegistration(4, shouldShowTabBar)
            showTabBar = shouldShowTabBar?.value ?: false
        }

        // Forces the tab bar off when this pass did not evaluate the hidden state or found it
        // true, whatever tabBarVisible held.
        if ((dirtyFlags and 0x1d1) == 0L || !valuesShowLogin) {
            showTabBar = false
        }

        if ((dirtyFlags and 0x182) != 0L) {
            bottomNavigation?.apply {
                // The cart badge shows only for a positive count, and its number is written only
                // then. Its vertical offset is a tenth of the bar height, e.g. 56 px for a 560 px
                // bar, and its horizontal offset is minus 1 dp in pixels.
                val badge = getOrCreateBadge(R.id.action_cart)
                badge.backgroundColor = resources.getColor(R.color.douglas_black, null)
                val offset = -context.dpToPx(1)
                badge.horizontalOffset = offset
                badge.verticalOffset = height / 10
                badge.setVisible(badgeCountInt > 0)
                if (badge.isVisible) {
                    badge.number = badgeCountInt
                }
            }
        }
        if ((dirtyFlags and 0x1d1) != 0L) {
            bottomNavigation?.apply {
                val fadeIn = showTabBar
                // This is a 10 ms alpha animation: fading in starts after 30 ms and sets alpha to
                // 1 when it starts, while fading out starts after 60 ms and sets alpha to 0 when
                // it ends.
                animate().setDuration(10)
                    .setStartDelay(if (fadeIn) 30L else 60L)
                    .alpha(if (fadeIn) 1f else 0f)
                    .setInterpolator(MotionInterpolators.standardEase).apply {
                        if (fadeIn) withStartAction { alpha = 1f } else withEndAction { alpha = 0f }
                    }.start()
            }
        }
        if ((dirtyFlags and 0x180) != 0L) {
            bottomNavigation?.setOnItemSelectedListener { item ->
                // The selection written below from the view model is not a tap; an unknown item (null answer) is not selected.
                bottomNavigation.shouldIgnoreItemSelectEvents || callback?.invoke(item) != null
            }
        }
        if ((dirtyFlags and 0x1a0) != 0L) {
            bottomNavigation?.apply {
                // The ignore flag makes the listener return true without calling the callback, so
                // this selection from the view model is not reported as a tap. Clearing it
                // afterwards lets later taps reach the callback.
                shouldIgnoreItemSelectEvents = true
                selectedItemId = ivSelectedItemId
                shouldIgnoreItemSelectEvents = false
            }
        }
        if ((dirtyFlags and 0x140) != 0L) {
            // The splash binding gets the same visibility object, is marked dirty with its bit 2
            // and is told that property 2 changed.
            val splashBinding = containerBinding
            splashBinding.viewModel = vm
            synchronized(splashBinding) {
                splashBinding.dirtyFlags = splashBinding.dirtyFlags or 2
            }
            splashBinding.notifyPropertyChanged(2)
            splashBinding.requestRebind()
        }
        if ((dirtyFlags and 0x144) != 0L) {
            // Null counts as hidden: the splash shows only when splashVisible is true.
            containerBinding.root.isVisible = splashVisible == true
        }
        if ((dirtyFlags and 0x148) != 0L) {
            // isInvisible keeps the web view's layout space; the view is shown only when
            // webViewVisible is true.
            webView.isInvisible = valuesLoginVisible != true
        }

        // The splash binding runs its own pass afterwards and picks up the view model handed over
        // above.
        containerBinding.executeBindingsLater()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (containerBinding.hasPendingBindings()) {
            return true
        }

        return false
    }

    override fun onFieldChange(
        `object`: Any?,
        localFieldId: Int,
        fieldId: Int
    ): Boolean {
        // Observed field k raises bit 1 shl k, so field 3 (web view visibility) raises 8. Only
        // fieldId 0 is handled, and any other pair returns false.
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    return onChangeFlag(1)
                }
            }
            1 -> {
                if (fieldId == 0) {
                    return onChangeFlag(2)
                }
            }
            2 -> {
                if (fieldId == 0) {
                    return onChangeFlag(4)
                }
            }
            3 -> {
                if (fieldId == 0) {
                    return onChangeFlag(8)
                }
            }
            4 -> {
                if (fieldId == 0) {
                    return onChangeFlag(16)
                }
            }
            5 -> {
                if (fieldId == 0) {
                    return onChangeFlag(32)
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

    companion object {
        val includes = LayoutIncludes()
        val sViewsWithIds: SparseIntArray

        init {
            includes.layouts[0] = arrayOf("splash")
            includes.indexes[0] = intArrayOf(3)
            includes.layoutIds[0] = intArrayOf(R.layout.splash)
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.nav_host_main, 4)
            sViewsWithIds.put(R.id.tabBarSelectionIndicator, 5)
            sViewsWithIds.put(R.id.coordinatorLayout, 6)
            sViewsWithIds.put(R.id.composeDialogRoot, 7)
            sViewsWithIds.put(R.id.composeFeedbackRoot, 8)
        }

        private fun mapBindings(root: View): Array<Any?> {
            val bindings = arrayOfNulls<Any?>(9)
            BindingBase.mapBindings(
                root, bindings, includes, sViewsWithIds, true
            )
            return bindings
        }
    }
}
