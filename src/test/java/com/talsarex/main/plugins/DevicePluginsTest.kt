/*
 * Calls the device-side plugins through the WebApp harness, each test with its own WebApp, and
 * checks effects outside the web. These effects are started intents, files written to filesDir,
 * preferences, the push state and the main screen's views. Most tests pair a working call with a
 * malformed one, and message() reads the rejection text, which must match exactly. One or more
 * settle() calls come before checks on effects that appear after the call's answer.
 */
package com.talsarex.main.plugins

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import com.getcapacitor.JSObject
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.settings.SettingsActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pushpermissionstate.PushEnabledState
import run.WebApp
import run.message
import run.catchingExit
import run.settle

/** The device-side plugins: browser, calendar, PDF viewer, country restart, Adjust, consents, feature flags, settings, feedback. */
@RunWith(RobolectricTestRunner::class)
class DevicePluginsTest {

    @Test
    fun openUrlOpensItInABrowserAndAMissingUrlIsRejected() {
        val web = WebApp()
        val answer = web.call("AppLauncherPlugin", "openUrl", """{"url":"https://www.example.de/agb"}""")!!
        assertEquals(true, JSObject(answer.data).getBoolean("completed"))
        val browser = web.started().single()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.example.de/agb", browser.dataString)
        // Resolution goes by the selector rather than the intent itself, and the selector's data
        // scheme is http even though the URL given is https.
        assertEquals("http", browser.selector!!.data!!.scheme)

        // The same plugin without a url rejects with this fixed text.
        assertEquals("Must provide a url to open", message(web.call("AppLauncherPlugin", "openUrl")))
    }

    @Test
    fun aBookingOpensAsCalendarFileAndUnreadableDataIsRejected() {
        val web = WebApp()
        val ics = "BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Facial treatment\nEND:VEVENT\nEND:VCALENDAR"
        // The calendar text is wrapped twice: a JSON object whose message holds the ICS,
        // stringified into calendarData. A bare ICS string in calendarData is the unreadable case
        // rejected below.
        val data = JSObject().put("calendarData", JSONObject().put("message", ics).toString()).toString()
        assertEquals(true, web.call("BeautyServiceBookingPlugin", "addToNativeCalendar", data, settles = 3)?.resolved)
        val calendar = web.started().single { it.type == "application/ics" }
        assertEquals("com.talsarex.main.fileprovider", calendar.data!!.authority)
        // The ICS is written verbatim to a fixed file name in filesDir and shared under the app's
        // FileProvider authority with type application/ics.
        assertEquals(ics, File(web.app.filesDir, "TempCalendarIcsFile.ics").readText())

        val unreadable = JSObject().put("calendarData", "BEGIN:VCALENDAR").toString()
        assertEquals("Unable to parse calendar data", message(web.call("BeautyServiceBookingPlugin", "addToNativeCalendar", unreadable)))
    }

    @Test
    fun aPdfFromTheWebOpensInAPdfViewerThroughTheFileProvider() {
        val web = WebApp()
        // The web passes a file: URI. The viewer gets a content URI of the app's FileProvider with
        // FLAG_GRANT_READ_URI_PERMISSION instead, since other apps cannot read filesDir.
        val pdf = File(web.app.filesDir, "invoice.pdf").apply { writeText("%PDF-1.4") }
        assertTrue(web.call("PdfViewerPlugin", "open", JSObject().put("uri", Uri.fromFile(pdf).toString()).toString())!!.resolved)
        settle()
        val viewer = web.started().single { it.type == "application/pdf" }
        assertEquals("com.talsarex.main.fileprovider", viewer.data!!.authority)
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aCountryChangeAnswersTheWebThenRestartsTheApp() {
        val web = WebApp()
        var answer: WebApp.Answer? = null
        // answer is set inside the block so it can be checked after catchingExit returns its
        // status, which must be 0. The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK and
        // target TenantSelectionActivity.
        val status = catchingExit { answer = web.call("CountryPlugin", "countryChanged") }
        assertEquals(true, answer?.resolved)
        assertEquals(0, status)
        val restart = web.started().single { it.component?.className == TenantSelectionActivity::class.java.name }
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun anAdjustEventIsTrackedAndOneWithoutTokenIsRejected() {
        val web = WebApp()
        assertTrue(web.call("AdjustPlugin", "trackEvent", """{"eventToken":"abc123","revenue":9.99,"currency":"EUR"}""")!!.resolved)
        // A call with eventToken, revenue and currency resolves. The same revenue without
        // eventToken fails.
        assertEquals("failed to track event", message(web.call("AdjustPlugin", "trackEvent", """{"revenue":9.99}""")))
    }

    @Test
    fun consentsSwitchAdjustAndTheMirrorConsentAndTheMigrationQueryIsAnswered() {
        val web = WebApp()
        // consents is a JSON array passed as a string inside the options. The ids Adjust and
        // Special Category Data Beauty Mirror set adjustEnabled and
        // specialCategoryConsentGrantedSeldaRo.
        val consents = """[{"id":"Adjust","status":true,"name":"Adjust"},""" +
            """{"id":"Special Category Data Beauty Mirror","status":true,"name":"Beauty Mirror"}]"""
        assertTrue(web.call("ConsentPlugin", "setConsents", JSObject().put("consents", consents).toString())!!.resolved)
        val prefs = web.prefs
        assertTrue(prefs.preferences.getBoolean(prefs.keys.adjustEnabled, false))
        assertTrue(prefs.preferences.getBoolean(prefs.keys.specialCategoryConsentGrantedSeldaRo, false))

        // A fresh app answers noMigrationNeeded. setConsents without consents is rejected.
        assertEquals("noMigrationNeeded", JSObject(web.call("ConsentPlugin", "getOTSConsents")!!.data).getString("status"))
        assertEquals("consents were not applied", message(web.call("ConsentPlugin", "setConsents")))
    }

    @Test
    fun aPushPermissionRequestWithTheNotificationPermissionGrantedEnablesPush() {
        val web = WebApp()
        // The notification permission is granted before the request, and the push state proxy must
        // reach PushEnabledState after five settle passes.
        shadowOf(web.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(web.call("ConsentPlugin", "requestPushPermission")!!.resolved)
        repeat(5) { settle() }
        assertEquals(PushEnabledState, web.component.pushStateProxyProvider.get().currentState())
    }

    @Test
    fun featureFlagsFromTheWebSetTheOnboardingPreference() {
        val web = WebApp()
        // The flag arrives as a call option and is stored under showAppOnboarding only after
        // settle().
        assertTrue(web.call("SettingsPlugin", "getFeatureFlags", """{"showAppOnboardingFlow":true}""")!!.resolved)
        settle()
        assertTrue(web.prefs.preferences.getBoolean(web.prefs.keys.showAppOnboarding, false))
    }

    @Test
    fun aTransitionFromTheWebOpensTheSettings() {
        val web = WebApp()
        // The started intents must include SettingsActivity. Other intents may be started too,
        // hence any rather than single.
        assertTrue(web.call("SettingsPlugin", "transition")!!.resolved)
        assertTrue(web.started().any { it.component?.className == SettingsActivity::class.java.name })
    }

    @Test
    fun startFeedbackFlowShowsTheFeedbackOverTheMainScreenAndASecondTapWithinASecondIsRejected() {
        val web = WebApp()
        // The sheet's frames come as the clock moves (settle), not all at once: an unpaused Choreographer moves the clock a
        // frame per frame, and the opening sheet's ~0.6 s of them left the second tap only ~0.1 s inside the guard's second.
        ShadowChoreographer.setPaused(true)
        assertTrue(web.call("FeedbackPlugin", "startFeedbackFlow")!!.resolved)
        // The visible composeDialogRoot of the main screen is what shows the feedback sheet is
        // open.
        assertEquals(View.VISIBLE, web.main.binding.composeDialogRoot.visibility)
        assertEquals("feedback flow start is not processed", message(web.call("FeedbackPlugin", "startFeedbackFlow")))
    }
}
