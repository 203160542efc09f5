package databinding

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.getcapacitor.CapacitorWebView
import com.talsarex.main.R
import com.talsarex.main.ui.RoutingAwareBottomNavigationView
import dialogs.ViewVisibility

/**
 * Binding of res/layout/activity_main.xml (with the included splash), written by hand because
 * Debian's aapt generates no data binding. Its variables are the screen's view model and the
 * web-app start [visibility]: splash shown until the web app has loaded, then web view and tab bar;
 * and the view model's tab bar state: cart badge, selected tab, the web app's hide-navigation flag, tab taps.
 */
class ActivityMainBinding(root: View) : ViewDataBinding(null as Any?, root, 6) {

    val webview: CapacitorWebView = root.requireViewById<CapacitorWebView>(R.id.webview)
    val bottomNavigation: RoutingAwareBottomNavigationView = root.requireViewById<RoutingAwareBottomNavigationView>(R.id.bottomNavigation)
    val tabBarComposeView: ComposeView = root.requireViewById<ComposeView>(R.id.tabBarSelectionIndicator)
    val coordinatorLayout: CoordinatorLayout = root.requireViewById<CoordinatorLayout>(R.id.coordinatorLayout)
    val composeDialogRoot: ComposeView = root.requireViewById<ComposeView>(R.id.composeDialogRoot)
    val composeFeedbackRoot: ComposeView = root.requireViewById<ComposeView>(R.id.composeFeedbackRoot)
    val splashLogoView: ImageView = root.requireViewById<ImageView>(R.id.splashLogoView)
    private val splash = splashLogoView.parent as View

    private var dirty = true

    var viewModel: ViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var visibility: ViewVisibility? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var cartCount: LiveData<Int>? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var selectedItemId: LiveData<Int>? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var tabBarHidden: LiveData<Boolean>? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /** A tap on a tab; a null answer (unknown item) leaves the selection as it is. */
    var onItemSelected: ((MenuItem) -> Any?)? = null
        set(value) {
            field = value
            bottomNavigation.setOnItemSelectedListener { item ->
                // The selection written below from selectedItemId is not a tap.
                bottomNavigation.shouldIgnoreItemSelectEvents || value?.invoke(item) != null
            }
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val splashVisible = visibility?.splashVisible
        val webViewVisible = visibility?.webViewVisible
        val tabBarVisible = visibility?.tabBarVisible
        updateLiveDataRegistration(0, splashVisible)
        updateLiveDataRegistration(1, webViewVisible)
        updateLiveDataRegistration(2, tabBarVisible)
        updateLiveDataRegistration(3, cartCount)
        updateLiveDataRegistration(4, selectedItemId)
        updateLiveDataRegistration(5, tabBarHidden)
        val showSplash = splashVisible?.value ?: true
        // The logo fades in once the splash is shown; a null state keeps the splash.
        splash.isVisible = showSplash
        if (showSplash) {
            splashLogoView.animate().setDuration(500).alpha(1f).start()
        }
        webview.isInvisible = webViewVisible?.value != true
        // The web app's hide-navigation wins over the start state.
        bottomNavigation.alpha = if (tabBarVisible?.value == true && tabBarHidden?.value != true) 1f else 0f
        // The cart badge shows counts above 0 only.
        val count = cartCount?.value ?: 0
        val badge = bottomNavigation.getOrCreateBadge(R.id.action_cart)
        badge.isVisible = count > 0
        if (count > 0) badge.number = count
        val selected = selectedItemId?.value
        if (selected != null && selected != bottomNavigation.selectedItemId) {
            bottomNavigation.shouldIgnoreItemSelectEvents = true
            bottomNavigation.selectedItemId = selected
            bottomNavigation.shouldIgnoreItemSelectEvents = false
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }
}
