package com.talsarex.push

import androidx.test.core.app.ApplicationProvider
import app.common.handleRemoteMessage
import com.getcapacitor.JSObject
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.main.DouglasApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.settle

/** Push: the FCM service, and a notification the user opens. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aNewFcmTokenIsRegisteredWithThePushSdk() {
        val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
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
}
