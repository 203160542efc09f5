package run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app the way Android does, under Robolectric: the Application named in the manifest, then the
 * launcher activity, with an optional intent; follows the activities it starts, prints what is on screen,
 * writes a screenshot, and calls plugin methods through the Capacitor bridge. Not part of the test run:
 *   mvn -q test -Dtest=AppRunner [-Drun.intent=URI] [-Drun.clicks='text;text'] [-Drun.calls='Plugin.method {json};Plugin.method {json}']
 * run.clicks clicks, in order, the on-screen elements with these texts. Where a click ends the process (the tenant
 * restart), the runner catches the exit and follows the relaunch intent in the same JVM, as Android starts the new process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    @Test
    fun run() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${context.javaClass.name}")
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val intent = Intent(launch)
        System.getProperty("run.intent")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        var activity = follow(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get())
        System.getProperty("run.clicks")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty().forEach { text ->
            show(activity)
            val status = catchingExit { click(activity, text) }
            println("clicked: $text${status?.let { " (process exit $it: the app restarts)" } ?: ""}")
            activity = follow(activity)
        }
        show(activity)
        println("screenshot: ${screenshot(activity.window.decorView)}")

        val calls = System.getProperty("run.calls")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (calls.isEmpty()) return
        val bridge = findBridge(activity) ?: error("no Capacitor bridge in ${activity.javaClass.name}")
        calls.forEach { call(bridge, it) }
    }

    /** Starts each activity that [from] (or what it started) starts, and returns the last one. */
    private fun follow(from: Activity): Activity {
        var activity = from
        settle()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("started: ${next.component?.className} ${next.dataString ?: ""}")
            val target = next.component?.className?.let { Class.forName(it) } ?: break
            activity = Robolectric.buildActivity(target as Class<Activity>, next).setup().get()
            settle()
        }
        return activity
    }

    private fun show(activity: Activity) {
        println("activity shown: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        screen(activity.window.decorView).forEach { println("  on screen: $it") }
    }

    private fun screen(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { screen(view.getChildAt(it)) }
        else -> listOfNotNull(view.contentDescription?.toString())
    }

    private fun screenshot(view: View): String {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/run/screenshot.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun findBridge(root: Any, depth: Int = 0): Bridge? {
        if (root is Bridge) return root
        if (depth > 2) return null
        var type: Class<*>? = root.javaClass
        while (type != null && !type.name.startsWith("android.")) {
            for (field in type.declaredFields) {
                if (field.type.isPrimitive || java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                val value = runCatching { field.isAccessible = true; field.get(root) }.getOrNull() ?: continue
                findBridge(value, depth + 1)?.let { return it }
            }
            type = type.superclass
        }
        return null
    }

    /** Calls Plugin.method with JSON options as the web app does, and prints the result and every event the plugin sends. */
    private fun call(bridge: Bridge, spec: String) {
        val name = spec.substringBefore(' ')
        val json = spec.substringAfter(' ', "{}")
        val pluginId = name.substringBefore('.')
        val method = name.substringAfter('.')
        val printer = object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
                val what = if (call.callbackId == "event") "sent to the web" else if (errorResult != null) "rejected" else "resolved"
                println("$pluginId.${call.methodName} $what: ${errorResult ?: successResult}")
            }
        }
        val plugin: Plugin = bridge.getPlugin(pluginId)?.instance ?: error("plugin $pluginId is not registered")
        val listeners = Plugin::class.java.getDeclaredField("eventListeners").apply { isAccessible = true }
        listeners.set(plugin, object : HashMap<String, List<PluginCall>>() {
            override fun get(key: String): List<PluginCall> = listOf(PluginCall(printer, pluginId, "event", key, JSObject()))
        })
        bridge.callPluginMethod(pluginId, method, PluginCall(printer, pluginId, "call", method, JSObject(json)))
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            settle()
            Thread.sleep(50)
        }
    }
}

/** Runs the main looper until the app's background work (real threads in Robolectric's paused mode) has had time to answer. */
fun settle() {
    repeat(20) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
}

/** Runs [block]; an exit of the process during it, or while the app settles, is caught and its status returned. */
@Suppress("DEPRECATION")
fun catchingExit(block: () -> Unit): Int? {
    var status: Int? = null
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) = Unit
        override fun checkExit(code: Int) {
            status = code
            throw SecurityException("exit $code")
        }
    })
    try {
        block()
        repeat(20) { if (status == null) settle() }
    } finally {
        System.setSecurityManager(previous)
    }
    return status
}

/** Clicks the element of the activity's Compose content that shows [text]. */
fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

/** Clicks the enabled element that shows or is described by [text] in the Compose content of [window] (an activity's or a dialog's). */
fun click(window: View, text: String) {
    val root = composeRoot(window) ?: error("no Compose content in $window")
    root.measureAndLayoutForTest()
    val find = {
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) && SemanticsActions.OnClick in node.config &&
                SemanticsProperties.Disabled !in node.config
        }
    }
    var node = find()
    // An element further down a list is scrolled into view first, one item at a time, as a user scrolls to it.
    val list = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { SemanticsActions.ScrollToIndex in it.config }
    var index = 0
    while (node == null && list != null && runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(++index) }.isSuccess) {
        settle()
        root.measureAndLayoutForTest()
        node = find()
    }
    (node ?: error("nothing enabled to click with the text $text")).config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** The texts of the activity's Compose content after a layout pass; none while it has no Compose content. */
fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

/** The texts of the Compose content of [window] (an activity's or a dialog's) after a layout pass. */
fun texts(window: View): List<String> = composeRoot(window)?.let { root ->
    root.measureAndLayoutForTest()
    root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}.orEmpty()

/** The content descriptions of the activity's Compose content after a layout pass (rows that speak their own label). */
fun descriptions(activity: Activity): List<String> = composeRoot(activity.window.decorView)?.let { root ->
    root.measureAndLayoutForTest()
    root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
}.orEmpty()
