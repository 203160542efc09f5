/*
 * Exercises the main shell's plugins through WebApp in both directions. Web calls change native
 * state: the loader's startup state, RoutesPlugin's current tab, ModalPlugin's flag and the main
 * view model. Native changes are checked on the web side through listen(). Values are read
 * directly from StateFlow and LiveData, and native-to-web checks come after several settle passes.
 */
package com.talsarex.main.plugins

import app.deeplinking.DeeplinkType
import app.navigation2.EventDispatcher
import app.events2.WithFailure
import app.navigation3.CartTab
import app.store.StoreStatus
import com.getcapacitor.JSObject
import com.talsarex.appstart.Started
import com.talsarex.appstart.WebAppStartError
import com.talsarex.appstart.WebAppStatus
import com.talsarex.appstart.WebApplicationLoaded
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.base.web_interop.nav.RoutesPlugin
import app.tracking.PageTrack
import com.talsarex.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.message
import run.settle

/** The shell's plugins: the web app's start signals, routes, toasts and modals, and what the shell sends to the web. */
@RunWith(RobolectricTestRunner::class)
class ShellPluginsTest {

    @Test
    fun startSignalsMoveTheWebAppLoadAndAScriptErrorFailsIt() {
        val web = WebApp()
        val loader = web.main.mainStartupActions.appStart.webAppLoader
        assertTrue(web.call("WebStartupPlugin", "scriptLoadingStarted")!!.resolved)
        assertEquals(Started, loader.startupState.value)
        // An error after Started becomes WithFailure of the General start error. A later
        // onAppReady still moves the loader on to WebApplicationLoaded and marks the web app
        // AVAILABLE, so the error does not block it.
        assertTrue(web.call("WebStartupPlugin", "showError", """{"errorMessage":"Loading chunk 7 failed","errorType":"ChunkLoadError"}""")!!.resolved)
        assertEquals(WithFailure(WebAppStartError.General.INSTANCE), loader.startupState.value)

        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        assertEquals(WebApplicationLoaded, loader.startupState.value)
        assertEquals(WebAppStatus.AVAILABLE, web.app.webAppAvailability.stateFlow.value)
    }

    @Test
    fun aStoredDeeplinkGoesToTheWebOnceWhenTheWebAppIsReady() {
        val web = WebApp()
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        val storage = web.component.deeplinkStorageProvider.get()
        // The deeplink saved before the web app is ready goes out as a transition on the first
        // onAppReady and is removed from storage. The second onAppReady finds none, so exactly one
        // transition arrives.
        storage.saveDeeplink(Deeplink("https://www.example.de/p/123", DeeplinkType.UNIVERSAL_LINK))
        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        assertEquals("https://www.example.de/p/123", JSObject(transitions.single()).getString("route"))
        assertNull(storage.loadDeeplink())
    }

    @Test
    fun aRouteUpdateSetsTheCurrentTabAndAnUnknownRouteIsRejected() {
        val web = WebApp()
        val routes = web.plugin<RoutesPlugin>("RoutesPlugin")
        // The route name picks the tab (cart gives CartTab.CART). An unknown name is rejected with
        // the name quoted and leaves the current tab as it was.
        assertTrue(web.call("RoutesPlugin", "updateRoute", """{"route":"cart","location":{"pathname":"/de/cart"}}""")!!.resolved)
        assertEquals(CartTab.CART, routes.currentRoute.value)

        assertEquals("unknown route 'checkout'", message(web.call("RoutesPlugin", "updateRoute", """{"route":"checkout"}""")))
        assertEquals(CartTab.CART, routes.currentRoute.value)
    }

    @Test
    fun backOnTheMainScreenIsSentToTheWebAsBackRoute() {
        val web = WebApp()
        val back = web.listen("RoutesPlugin", "back")
        // Back on the main screen is handed to the web as a back event carrying onBack, and the
        // activity does not finish.
        web.main.onBackPressed()
        settle()
        assertTrue(JSObject(back.single()).has("onBack"))
        assertFalse(web.main.isFinishing)
    }

    @Test
    fun aToastFromTheWebShowsAsSnackbarAndAnUnknownTypeIsRejected() {
        val web = WebApp()
        // messageType is matched case by case: success shows a snackbar with the text, while
        // Success is rejected.
        assertTrue(web.call("ToastPlugin", "show", """{"messageText":"Added to your wishlist","messageType":"success"}""")!!.resolved)
        settle()
        assertTrue(web.screenTexts().contains("Added to your wishlist"))

        val wrongType = web.call("ToastPlugin", "show", """{"messageText":"Saved","messageType":"Success"}""")
        assertEquals("message type is missing or invalid", message(wrongType))
    }

    @Test
    fun showAndCloseSetTheModalState() {
        val web = WebApp()
        val modal = web.plugin<ModalPlugin>("ModalPlugin")
        // show and close only flip modalShowing, and their answers are not checked here.
        web.call("ModalPlugin", "show")
        assertTrue(modal.modalShowing.value)
        web.call("ModalPlugin", "close")
        assertFalse(modal.modalShowing.value)
    }

    @Test
    fun onceTheBridgeIsReadyTheWebsModalStateAndRouteReachTheMainViewModel() {
        val web = WebApp()
        val model = web.main.viewModelDelegate.value
        // observeForever makes both LiveData active, which derived LiveData need before they
        // compute values. Modal show and close become loadingState true and false, and the cart
        // route becomes the cart menu id in homeAction.
        model.loadingState.observeForever {}
        model.homeAction.observeForever {}
        web.call("ModalPlugin", "show")
        settle()
        assertEquals(true, model.loadingState.value)
        web.call("ModalPlugin", "close")
        settle()
        assertEquals(false, model.loadingState.value)
        web.call("RoutesPlugin", "updateRoute", """{"route":"cart"}""")
        settle()
        assertEquals(R.id.action_cart, model.homeAction.value)
    }

    @Test
    fun aTrackedPageViewIsSentToTheWebDataLayer() {
        val web = WebApp()
        val views = web.listen("DataLayerPlugin", "view")
        // PageTrack("Intro", "Intro") must reach the data layer with page_id
        // Homepage.Scanner.Intro. The collected views are the failure message, so a mismatch shows
        // what did arrive.
        web.component.datalayerTrackerProvider.get().track(PageTrack("Intro", "Intro"))
        repeat(5) { settle() }
        assertTrue(views.toString(), views.any { JSObject(it).getString("page_id") == "Homepage.Scanner.Intro" })
    }

    @Test
    fun beingInAStoreIsSentToTheWeb() {
        val web = WebApp()
        val inStore = web.listen("UserInStorePlugin", "isInStore")
        // Setting storeStatus to IN_STORE must be sent as isInStore true. last() is read because
        // earlier values may have been sent first.
        web.main.mainStartupActions.startupSync.repository.storeStatus.value = StoreStatus.IN_STORE
        repeat(5) { settle() }
        assertEquals(true, JSObject(inStore.last()).getBoolean("isInStore"))
    }

    @Test
    fun aNativeEventForTheWebReachesItsPluginThroughTheRouter() {
        val web = WebApp()
        val results = web.listen("SylaRexPlugin", "sendResults")
        // The event goes to EventDispatcher, not to the plugin. It must be routed to
        // SylaRexPlugin, whose sendResults carries the JSON string's fields as an object.
        EventDispatcher.dispatch(NativeToWebEvent.SylaRexResult("""{"skinType":"dry"}"""))
        repeat(5) { settle() }
        assertEquals("dry", JSObject(results.single()).getString("skinType"))
    }
}
