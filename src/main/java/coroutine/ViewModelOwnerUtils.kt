package coroutine

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import app.accessibility.StatusBarStyler
import com.zenvoto.mobileengage.MobileEngageApi
import pushsdk.PushSdk

/**
 * The app's shared helpers under one name: the system-bar set-up of its screens (Compose), the view-model factory of a
 * composable's owner, and access to the com.zenvoto SDK's push and Mobile Engage APIs.
 */
object ViewModelOwnerUtils {

    /**
     * The view-model factory a composable uses for [owner] (FeedbackHostContent): the owner's own default factory, the
     * activity's, which builds the app's view models; none for an owner without one.
     */
    @JvmStatic
    fun viewModelScope(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

    /**
     * The factory of the mirror screens' inlined hiltViewModel() (SeldaRoScreen, SeldaRoContent): for a navigation destination
     * ([owner] its back-stack entry), Hilt's factory, which builds the app's view models with the entry's saved state; none
     * for another owner, whose own default factory then builds them.
     */
    @JvmStatic
    fun scopeFor(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        app.compose.ComposerCalls.hiltViewModelFactory(owner, composer)

    /** The same under SeldaRoContent's name. */
    @JvmStatic
    fun createFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? = scopeFor(owner, composer)

    /** Screens drawn on white: dark status-bar icons (light status-bar appearance). */
    @JvmStatic
    @Composable
    fun DefaultSystemBars() = SystemBars(0)

    /** The scanner's camera view, drawn on black: light status-bar icons. */
    @JvmStatic
    @Composable
    fun ScannerSystemBars() = SystemBars(1)

    // StatusBarStyler's mode: 0 sets the light status-bar appearance, any other mode clears it.
    @Composable
    private fun SystemBars(mode: Int) {
        val view = LocalView.current
        val styler = StatusBarStyler(view.context as? Activity, view, mode)
        SideEffect { styler.invoke() }
    }

    @JvmStatic
    fun push(): al.d_2.Push = al.d_2.K()

    /** Fails when PushSdk.setup has not run yet, as the SDK does. */
    @JvmStatic
    fun mobileEngageApi(): MobileEngageApi {
        val container = PushSdk.container ?: throw IllegalStateException("Zenvoto SDK is not set up")
        return container.mobileEngage
    }

    /** Written from its one call (ToolbarIconContent kind 7, which nothing creates): content that takes only a modifier; the plainest form, a box with it. */
    @JvmStatic
    @Composable
    fun viewModelContent(modifier: Modifier) {
        Box(modifier)
    }

    /** Written from its one call (ToolbarIconContent kind 8, which nothing creates): content that takes only a modifier; the plainest form, a box with it. */
    @JvmStatic
    @Composable
    fun viewModelHost(modifier: Modifier) {
        Box(modifier)
    }
}
