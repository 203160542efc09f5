/*
 * Exercises push handling against the real application. The messaging service stores a new token
 * and posts notifications, and it takes only messages that carry the ems_msg or ems.version data
 * keys. A tapped notification opens the launcher activity, and once the simulated web app is
 * ready, the open is tracked and any link is sent to the web. Consent from the web toggles
 * campaigns and the token. The marketing dialog's buttons reach the state machine and the web, and
 * a blocked channel turns push off at start.
 */
package com.talsarex.push

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.common.handleRemoteMessage
import app.preferences2.AppPreferences
import app.push.PushPreferences
import com.getcapacitor.JSObject
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.main.DouglasApplication
import consent.RequestMarketingCampaign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pushpermissionstate.ConsentAcceptedState
import pushpermissionstate.PushDisabledState
import run.WebApp
import run.settle

/** Push: the FCM service, a notification the user taps, the push consent, the marketing dialog and a blocked channel. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    /**
     * Opens the "PushPreferences" file, which tests seed before the web app starts and read back
     * afterwards.
     */
    private val push = PushPreferences(app.getSharedPreferences("PushPreferences", 0), app)

    @Test
    fun aNewFcmTokenIsRegisteredWithThePushSdk() {
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        settle()
        // The token lands in the push SDK's own preferences file under push_token.
        assertEquals("fcm-token-1", app.getSharedPreferences("zenvoto_push_sdk", 0).getString("push_token", null))
    }

    @Test
    fun onlyEngageMessagesAreHandedToThePushSdk() {
        val service = Robolectric.buildService(DouglasMessagingService::class.java).create().get()
        // Either marker key on its own makes a message one the push SDK takes.
        assertTrue(handleRemoteMessage(service, RemoteMessage.Builder("app@fcm").addData("ems_msg", "true").build()))
        assertTrue(handleRemoteMessage(service, RemoteMessage.Builder("app@fcm").addData("ems.version", "2").build()))
        assertFalse(handleRemoteMessage(service, RemoteMessage.Builder("app@fcm").addData("title", "Sale").build()))
    }

    /**
     * Delivers an engage push through the messaging service, taps the notification it posted, checks that the tap opens the app, and
     * lets the web app get ready (twice): returns the push-open datalayer events of the push and the deeplink transitions sent to the web.
     */
    private fun tapPush(id: String, defaultAction: String?): Pair<List<JSObject>, List<JSObject>> {
        // defaultAction is added to the data only when it is given, so null yields a push with no
        // link.
        val data = mapOf("ems_msg" to "true", "message_id" to id, "title" to "Sale", "body" to "-20 %") + listOfNotNull(defaultAction?.let { "defaultAction" to it })
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
        settle()
        // Finds the posted notification by its title and unwraps its content PendingIntent into
        // the intent that a tap would send.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Sale" }.contentIntent).savedIntent
        // Creating the tapped activity must forward to the launcher activity, which the next
        // assertion reads from the started activities.
        Robolectric.buildActivity(Class.forName(tap.component!!.className) as Class<Activity>, tap).create()
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
        val web = WebApp()
        val links = web.listen("DataLayerPlugin", "link")
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        // Calling onAppReady twice lets the callers' single() and size checks show that the push
        // open is tracked once, not on each ready call.
        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        repeat(5) { settle() }
        // Only link events whose push_id matches this push are kept; transitions are returned
        // unfiltered.
        return links.map { JSObject(it) }.filter { it.optString("push_id") == id } to transitions.map { JSObject(it) }
    }

    @Test
    fun aTappedPushOpensTheAppWithItsLinkAndIsTrackedOnceTheWebAppIsReady() {
        val (pushOpens, transitions) = tapPush("m-9", """{"name":"DeepLink","payload":{"url":"https://www.example.de/sale"}}""")
        assertEquals(listOf("https://www.example.de/sale" to "push"), transitions.map { it.getString("route") to it.getString("type") })
        assertEquals("https://www.example.de/sale", pushOpens.single().getString("push_url"))
        assertEquals("notification", pushOpens.single().getString("interaction_object"))
    }

    @Test
    fun aTappedPushWithoutALinkOpensTheAppWithNoTransition() {
        val (pushOpens, transitions) = tapPush("m-10", null)
        assertEquals(1, pushOpens.size)
        assertTrue(transitions.isEmpty())
    }

    @Test
    fun aRevokedPushConsentStopsPushCampaignsAndDropsThePushToken() {
        push.sharedPreferences.edit().putBoolean(push.keys.pushCampaignEnabledKey, true).commit()
        val web = WebApp()
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        // Sends the web's consent list with one entry whose status is the given flag, and returns
        // whether the call resolved.
        fun consent(granted: Boolean) =
            web.call("ConsentPlugin", "setConsents", JSObject().put("consents", """[{"id":"Zenvoto Push","status":$granted,"name":"Push"}]""").toString())!!.resolved
        assertTrue(consent(false))
        settle()
        assertFalse(push.sharedPreferences.getBoolean(push.keys.pushCampaignEnabledKey, true))
        assertNull(app.getSharedPreferences("zenvoto_push_sdk", 0).getString("push_token", null))
        // Granting again turns campaigns back on at once, which is checked without a settle round.
        assertTrue(consent(true))
        assertTrue(push.sharedPreferences.getBoolean(push.keys.pushCampaignEnabledKey, false))
    }

    @Test
    fun theMarketingDialogsButtonsGoToTheStateMachineAndTheirDecisionToTheWeb() {
        // Consent given, the permission asked before, the stored system status as it is: no start-up transition.
        push.sharedPreferences.edit().putString(push.keys.pushPermissionStateKey, "InitialConsentAccepted").putBoolean(push.keys.channelActiveKey, true).commit()
        // Marks the system permission as already asked, one of the conditions that the comment
        // above lists.
        AppPreferences.create(app).let { it.sharedPreferences.edit().putBoolean(it.keys.pushPermissionRequested, true).commit() }
        val web = WebApp()
        val decisions = web.listen("ConsentPlugin", "onPushPermission")
        val machine = web.component.pushPermissionStateMachineProvider.get()
        assertEquals(ConsentAcceptedState, web.component.pushStateProxyProvider.get().currentState())
        // Each tap requests the campaign anew so that the dialog shows again, clicks one of its
        // buttons, and returns the events taken from the state machine's log lines as the text
        // between "event: " and " ->".
        fun tap(button: Int): List<String> {
            machine.transition(RequestMarketingCampaign.instance)
            settle()
            val dialog = web.main.supportFragmentManager.findFragmentByTag("push_confirmation_dialog") as DialogFragment
            (dialog.dialog as AlertDialog).getButton(button).performClick()
            settle()
            return ShadowLog.getLogsForTag("PushPermissionStateMachine").map { it.msg.substringAfter("event: ").substringBefore(" ->") }
        }
        assertEquals("DenyMarketingCampaign", tap(DialogInterface.BUTTON_NEGATIVE).last())
        assertEquals("AcceptMarketingCampaign", tap(DialogInterface.BUTTON_POSITIVE).last())
        // Both decisions reach the web in tap order: the deny as false, then the accept as true.
        assertEquals(listOf(false, true), decisions.map { JSObject(it).getBoolean("hasGivenPermission") })
    }

    @Test
    fun aPushChannelTheUserBlockedTurnsEnabledPushOffAtStart() {
        // The stored state has push fully on, with the permission and the channel active, so only
        // the blocked channel can cause the change.
        push.sharedPreferences.edit().putString(push.keys.pushPermissionStateKey, "AllSystemsGreen")
            .putBoolean(push.keys.systemPushPermissionGrantedKey, true).putBoolean(push.keys.channelActiveKey, true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // IMPORTANCE_NONE is the importance a channel has once the user has blocked it.
        app.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("com.zenvoto.default", "Offers", NotificationManager.IMPORTANCE_NONE))
        val web = WebApp()
        repeat(3) { settle() }
        assertEquals(PushDisabledState, web.component.pushStateProxyProvider.get().currentState())
        // Start-up also records the channel as inactive in the stored preferences.
        assertFalse(push.sharedPreferences.getBoolean(push.keys.channelActiveKey, true))
    }
}
