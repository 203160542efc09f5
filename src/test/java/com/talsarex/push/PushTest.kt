package com.talsarex.push

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.common.handleRemoteMessage
import app.push.PushPreferences
import com.getcapacitor.JSObject
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.main.DouglasApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pushpermissionstate.PushDisabledState
import run.WebApp
import run.settle

/** Push: the FCM service, a notification the user opens, the push consent and a blocked channel. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    private val push = PushPreferences(app.getSharedPreferences("PushPreferences", 0), app)

    @Test
    fun aNewFcmTokenIsRegisteredWithThePushSdk() {
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        settle()
        assertEquals("fcm-token-1", app.getSharedPreferences("zenvoto_push_sdk", 0).getString("push_token", null))
    }

    @Test
    fun onlyEngageMessagesAreHandedToThePushSdk() {
        val service = Robolectric.buildService(DouglasMessagingService::class.java).create().get()
        assertTrue(handleRemoteMessage(service, RemoteMessage.Builder("app@fcm").addData("ems_msg", "true").build()))
        assertTrue(handleRemoteMessage(service, RemoteMessage.Builder("app@fcm").addData("ems.version", "2").build()))
        assertFalse(handleRemoteMessage(service, RemoteMessage.Builder("app@fcm").addData("title", "Sale").build()))
    }

    @Test
    fun anOpenedNotificationOpensItsLinkInTheWebAndIsTrackedOnce() {
        val web = WebApp()
        val links = web.listen("DataLayerPlugin", "link")
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        val opened = al.d_2.K().notificationEventHandler!!
        val action = JSONObject().put("payload", JSONObject().put("url", "https://www.example.de/sale")).toString()
        opened.handleEvent(web.app, "push:payload", JSONObject().put("message_id", "m-9").put("defaultAction", action))
        opened.handleEvent(web.app, "DeepLink", JSONObject().put("url", "https://www.example.de/sale"))

        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        repeat(5) { settle() }
        assertEquals("https://www.example.de/sale", JSObject(transitions.single()).getString("route"))
        val push = links.map { JSObject(it) }.single { it.optString("push_id") == "m-9" }
        assertEquals("https://www.example.de/sale", push.getString("push_url"))
        assertEquals("notification", push.getString("interaction_object"))
    }

    @Test
    fun aRevokedPushConsentStopsPushCampaignsAndDropsThePushToken() {
        push.sharedPreferences.edit().putBoolean(push.keys.pushCampaignEnabledKey, true).commit()
        val web = WebApp()
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        fun consent(granted: Boolean) =
            web.call("ConsentPlugin", "setConsents", JSObject().put("consents", """[{"id":"Zenvoto Push","status":$granted,"name":"Push"}]""").toString())!!.resolved
        assertTrue(consent(false))
        settle()
        assertFalse(push.sharedPreferences.getBoolean(push.keys.pushCampaignEnabledKey, true))
        assertNull(app.getSharedPreferences("zenvoto_push_sdk", 0).getString("push_token", null))
        assertTrue(consent(true))
        assertTrue(push.sharedPreferences.getBoolean(push.keys.pushCampaignEnabledKey, false))
    }

    @Test
    fun aPushChannelTheUserBlockedTurnsEnabledPushOffAtStart() {
        push.sharedPreferences.edit().putString(push.keys.pushPermissionStateKey, "AllSystemsGreen")
            .putBoolean(push.keys.systemPushPermissionGrantedKey, true).putBoolean(push.keys.channelActiveKey, true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("com.zenvoto.default", "Offers", NotificationManager.IMPORTANCE_NONE))
        val web = WebApp()
        repeat(3) { settle() }
        assertEquals(PushDisabledState, web.component.pushStateProxyProvider.get().currentState())
        assertFalse(push.sharedPreferences.getBoolean(push.keys.channelActiveKey, true))
    }
}
