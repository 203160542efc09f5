/*
 * Drives the beauty mirror, SeldaRoActivity, as the web app opens it: WebApp calls SeldaRoPlugin's
 * show method, and the activity that was started is built and clicked through. The tests cover the
 * consent round trip through RoutesPlugin and ConsentPlugin, the camera permission, and the view
 * model's look and intensity reaching the makeup engine. They also cover the engine-error and
 * catalog-error Reload paths against a local backend. Whatever WebApp opened is closed after each
 * test.
 */
package com.talsarex.beauty_mirror.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.getcapacitor.JSObject
import com.talsarex.main.R
import com.talsarex.main.ui.MainActivity
import java.io.File
import app.makeup.MakeupEngineError
import app.makeup.RenderState
import app.makeup.session.DefaultCameraHandle
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.WebApp
import run.click
import run.settle
import run.withBackend
import run.texts

/** The beauty mirror that the web app opens. */
@RunWith(RobolectricTestRunner::class)
class MirrorTest {

    @After
    fun closeMirrors() = WebApp.closeOpened()

    /** The mirror the web app opens, for a user who has given the AI consent (special category) in the web app. */
    private fun openMirror(show: String = """{"variantId":"v-42"}"""): SeldaRoActivity = WebApp().openMirror(show)

    @Test
    fun theMirrorStartsItsMakeupEngineAndShowsItsOnboarding() {
        val mirror = openMirror()
        // The engine is already rendering while the onboarding is still shown, before Start is
        // pressed.
        assertEquals(RenderState.RENDERING, mirror.makeupSession.statusFlow.value)
        val shown = texts(mirror)
        assertTrue(shown.toString(), "Try products on virtually" in shown)
    }

    @Test
    fun theMirrorAsksTheWebForTheConsentAndOpensAgainOnceItIsGiven() {
        val web = WebApp()
        val consentPage = web.listen("RoutesPlugin", "showConsent")
        // The show call resolves even though no consent has been stored yet. The mirror it opens
        // then offers the privacy settings.
        assertTrue(web.call("SeldaRoPlugin", "show", """{"variantId":"v-42"}""")!!.resolved)
        click(web.open(SeldaRoActivity::class.java), "Go to privacy settings")
        // The web app shows its consent page, brought back to the front over the mirror.
        assertEquals(1, consentPage.size)
        // The MainActivity intent must carry FLAG_ACTIVITY_CLEAR_TOP, which brings the existing
        // web screen back to the front instead of stacking a new one.
        assertTrue(web.started().any { it.component?.className == MainActivity::class.java.name && it.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 })
        val consents = """[{"id":"Special Category Data Beauty Mirror","status":true,"name":"Mirror"}]"""
        // The consents are passed as a JSON string under the consents key, using the mirror's
        // special category id with status true.
        assertTrue(web.call("ConsentPlugin", "setConsents", JSObject().put("consents", consents).toString())!!.resolved)
        val mirror = web.open(SeldaRoActivity::class.java)
        // The reopened mirror keeps the variant id from the first show call.
        assertEquals("v-42", mirror.intent.getStringExtra("variantId"))
        click(mirror, "Start")
        // With consent stored, Start requests the camera permission and nothing else.
        assertEquals(listOf("android.permission.CAMERA"), shadowOf(mirror).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun aRefusedConsentKeepsTheMirrorFromStarting() {
        val web = WebApp()
        val consents = """[{"id":"Special Category Data Beauty Mirror","status":false,"name":"Mirror"}]"""
        assertTrue(web.call("ConsentPlugin", "setConsents", JSObject().put("consents", consents).toString())!!.resolved)
        assertTrue(web.call("SeldaRoPlugin", "show", """{"variantId":"v-42"}""")!!.resolved)
        val mirror = web.open(SeldaRoActivity::class.java)
        click(mirror, "Start")
        // With status false, Start requests no permission at all.
        assertNull(shadowOf(mirror).lastRequestedPermission)
    }

    @Test
    fun aCameraStillDeniedAfterTheSettingsKeepsTheNoCameraScreen() {
        val web = WebApp()
        // Here the consent is written straight to preferences instead of going through
        // ConsentPlugin.
        web.prefs.preferences.edit().putBoolean(web.prefs.keys.specialCategoryConsentGrantedSeldaRo, true).apply()
        assertTrue(web.call("SeldaRoPlugin", "show", """{"variantId":"v-42"}""")!!.resolved)
        val mirror = web.open(SeldaRoActivity::class.java)
        click(mirror, "Start")
        val request = shadowOf(mirror).lastRequestedPermission!!
        // The denial is delivered to the activity by hand, using the recorded request's code and
        // permissions.
        mirror.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        // The no-camera screen is a dialog over the mirror.
        val openSettings = mirror.getString(R.string.open_settings)
        // The dialog is taken as the last one still showing, because ShadowDialog's list also
        // keeps dialogs that have closed.
        click(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView, openSettings)
        val settings = shadowOf(mirror).nextStartedActivityForResult
        // Coming back from settings with RESULT_CANCELED, and the permission still not granted,
        // must leave the no-camera dialog showing.
        shadowOf(mirror).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && openSettings in texts(it.window!!.decorView) })
    }

    @Test
    fun theMirrorsViewModelComesFromTheGraphAndALookReachesTheEngine() {
        val mirror = openMirror()
        val viewModel = mirror.viewModelDelegate.value
        // Render data for the lipstick category goes straight into the view model's holder without
        // touching the UI. Idling the main looper then lets it reach the engine.
        viewModel.renderStateHolder.putRenderData(
            MakeUpProductCategory.LIPSTICK, Json.parseToJsonElement("""{"category":"Lipstick","color":"#B0303A"}"""),
        )
        shadowOf(Looper.getMainLooper()).idle()
        val engine = (mirror.makeupSession.engine as DefaultCameraHandle).makeupEngine
        assertEquals("#B0303A", engine.makeupLook.products.single().getString("color"))
        // No intensity change was made, so the look carries 0.7.
        assertEquals(0.7f, engine.makeupLook.intensity)
    }

    @Test
    fun theIntensityMovesInTenthsWithinItsBounds() {
        val viewModel = openMirror().viewModelDelegate.value
        // The expected values fix the behaviour on a fresh mirror: +0.26 gives 0.8, a further +0.3
        // gives 0.9, and -2 stops at 0.1 rather than reaching zero or going below it.
        viewModel.adjustIntensity(0.26f)
        assertEquals(0.8f, viewModel.intensity.value)
        viewModel.adjustIntensity(0.3f)
        assertEquals(0.9f, viewModel.intensity.value)
        viewModel.adjustIntensity(-2f)
        assertEquals(0.1f, viewModel.intensity.value)
    }

    @Test
    fun anEngineErrorShowsTheErrorBannerWhoseRetryStartsTheEngineAgain() = withBackend(File("stubs/backend/data")) { _, _ ->
        val mirror = openMirror("{}")
        click(mirror, "Start")
        settle()
        assertFalse(texts(mirror).toString(), "Reload" in texts(mirror))
        val engine = mirror.makeupSession.engine
        // Setting errorState directly stands in for an engine failure, and the start screen then
        // shows the error banner.
        mirror.makeupSession.errorState.value = MakeupEngineError.unknown(arrayListOf(RuntimeException("camera frame")))
        settle()
        assertTrue(texts(mirror).toString(), "Something went wrong" in texts(mirror))
        click(mirror, "Reload")
        settle()
        // Reload must replace the engine object: the new engine runs and the failed one is closed.
        assertNotSame(engine, mirror.makeupSession.engine)
        // The camera view is made again for the new engine and starts its camera; the failed engine is closed.
        assertTrue((mirror.makeupSession.engine as DefaultCameraHandle).makeupEngine.running)
        assertTrue((engine as DefaultCameraHandle).makeupEngine.closed)
    }

    @Test
    fun aCatalogErrorShowsReloadWhichFetchesTheLookOfTheMonthAgain() = withBackend(emptyMap()) { _, dir ->
        // The backend has no catalog, so it has no look of the month: the start screen offers Reload.
        val mirror = openMirror("{}")
        click(mirror, "Start")
        settle()
        assertTrue(texts(mirror).toString(), "Reload" in texts(mirror) && "Evening Glow" !in texts(mirror))
        // The backend now has the catalog: Reload fetches the look of the month again.
        File("stubs/backend/data/mirror_catalog.json").copyTo(File(dir, "mirror_catalog.json"))
        // Reload has to issue a new request, because the catalog file exists only after the first
        // fetch has already failed.
        click(mirror, "Reload")
        settle()
        assertTrue(texts(mirror).toString(), "Evening Glow" in texts(mirror))
    }
}
