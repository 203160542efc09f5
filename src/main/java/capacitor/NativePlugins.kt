package capacitor

import com.getcapacitor.Plugin
import com.talsarex.appstart.WebStartupPlugin
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.base.web_interop.event.SnackbarPlugin
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.beauty_mirror.plugin.WishlistPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.cart.CartPlugin
import com.talsarex.main.payment.PaymentPlugin
import com.talsarex.main.plugins.AppLauncherPlugin
import com.talsarex.main.plugins.BeautyServiceBookingPlugin
import com.talsarex.main.plugins.ConsentPlugin
import com.talsarex.main.plugins.CountryPlugin
import com.talsarex.main.plugins.FeedbackPlugin
import com.talsarex.main.plugins.InboxPlugin
import com.talsarex.main.plugins.LoginPlugin
import com.talsarex.main.plugins.ModalPlugin
import com.talsarex.main.plugins.PdfViewerPlugin
import com.talsarex.main.plugins.SeldaRoPlugin
import com.talsarex.main.plugins.SettingsPlugin
import com.talsarex.main.plugins.SylaRexPlugin
import com.talsarex.scanner.TextCodeScannerPlugin
import com.talsarex.tracking.adjust.AdjustPlugin
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin

/**
 * The native plugins that MainActivity registers on the Capacitor bridge, one class each.
 * primary: the shell's own plugins, which the web-app start and the tab bar rely on;
 * secondary: the feature plugins the web app calls.
 * One class per plugin name: the other copies (com.talsarex.hybrid.**, the seldaro WishlistPlugin)
 * stay unregistered.
 */
object NativePlugins {

    val primary: List<Class<out Plugin>> = listOf(
        WebStartupPlugin::class.java,
        RoutesPlugin::class.java,
        SnackbarPlugin::class.java,
        ModalPlugin::class.java,
        DeeplinkingPlugin::class.java,
        SettingsPlugin::class.java,
    )

    val secondary: List<Class<out Plugin>> = listOf(
        AppLauncherPlugin::class.java,
        InboxPlugin::class.java,
        PdfViewerPlugin::class.java,
        SeldaRoPlugin::class.java,
        WishlistPlugin::class.java,
        DataLayerPlugin::class.java,
        UserInStorePlugin::class.java,
        CartPlugin::class.java,
        BeautyServiceBookingPlugin::class.java,
        AdjustPlugin::class.java,
        PaymentPlugin::class.java,
        LoginPlugin::class.java,
        CountryPlugin::class.java,
        SylaRexPlugin::class.java,
        TextCodeScannerPlugin::class.java,
        FeedbackPlugin::class.java,
        ConsentPlugin::class.java,
    )
}
