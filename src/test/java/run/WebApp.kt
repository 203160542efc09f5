package run

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.injection.AppComponent
import app.locale.LocalePreferences
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import com.talsarex.base.locale.AppLocale
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.MainActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The web app's side of the Capacitor bridge of a started MainActivity (saved tenant DE): calls plugin methods
 * with the JSON the web app sends, and listens to the events plugins send to the web.
 */
class WebApp {
    val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    val component get() = app.generatedComponent() as AppComponent
    val prefs get() = component.appPreferencesProvider.get()
    val main: MainActivity
    val bridge: Bridge

    /** A plugin's answer: resolved or rejected, with its data ({"message": …} when rejected). */
    data class Answer(val resolved: Boolean, val data: String)

    private val answers = ConcurrentHashMap<String, Answer>()
    private val events = ConcurrentHashMap<String, MutableList<String>>()
    private val ids = AtomicInteger()

    companion object {
        private val opened = mutableListOf<ActivityController<*>>()

        /** Destroys the activities [open] created that are still there: a mirror left running goes on drawing into the next test. */
        fun closeOpened() {
            opened.filterNot { it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
            opened.clear()
        }
    }

    init {
        LocalePreferences(prefs).saveLocale(AppLocale.DE)
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        bridge = main.requireWebBridge().bridge!!
        // The device has been up for a while before the user taps: the plugins' one-second tap guards let the first tap pass.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        started()
    }

    /** The activities started since the last look, oldest first. */
    fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    /**
     * The one activity of [type] started since the last look (after the app settles: a call may resolve before the
     * navigation it launched runs), created and resumed with its intent, then settled.
     */
    fun <T : Activity> open(type: Class<T>): T {
        settle()
        val intent = started().single { it.component?.className == type.name }
        opened.removeAll { it.get().application !== app }
        return Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { settle() }
    }

    /** The beauty mirror the web app opens with [show], for a user who has given the AI consent and the camera. */
    fun openMirror(show: String = "{}"): SeldaRoActivity {
        prefs.preferences.edit().putBoolean(prefs.keys.specialCategoryConsentGrantedSeldaRo, true).apply()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(call("SeldaRoPlugin", "show", show)!!.resolved)
        return open(SeldaRoActivity::class.java)
    }

    /** The texts of the main screen's views (not Compose content). */
    fun screenTexts(view: View = main.window.decorView): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val handler by lazy {
        object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
                val data = (errorResult ?: successResult)?.let { runCatching { it.toString() }.getOrNull() } ?: "{}"
                if (call.methodName == "addListener") events[call.pluginId + "." + call.data.getString("eventName")]?.add(data)
                else answers[call.callbackId] = Answer(errorResult == null, data)
            }
        }
    }

    inline fun <reified T> plugin(name: String): T = bridge.getPlugin(name)!!.instance as T

    /** Calls [plugin].[method] with [json] and returns its answer, or null when it gives none while the app settles. */
    fun call(plugin: String, method: String, json: String = "{}", settles: Int = 40): Answer? {
        val id = "call" + ids.incrementAndGet()
        bridge.callPluginMethod(plugin, method, PluginCall(handler, plugin, id, method, JSObject(json)))
        repeat(settles) { if (answers[id] == null) settle() }
        return answers[id]
    }

    /** Listens to [event] of [plugin] as the web app's addListener does; the returned list collects each event's data. */
    fun listen(plugin: String, event: String): List<String> {
        val received = CopyOnWriteArrayList<String>()
        events["$plugin.$event"] = received
        bridge.callPluginMethod(plugin, "addListener", PluginCall(handler, plugin, "listener" + ids.incrementAndGet(), "addListener", JSObject().put("eventName", event)))
        settle()
        return received
    }
}

/** The message of a rejected call. */
fun message(answer: WebApp.Answer?): String? = JSObject(answer!!.data).getString("message")
