package run

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.LocalBackend
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginHandle
import com.getcapacitor.PluginResult
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app the way Android does, under Robolectric: the Application named in the manifest, then the
 * launcher activity, with an optional intent; follows the activities it starts, prints what is on screen,
 * writes a screenshot, and calls plugin methods through the Capacitor bridge. Not part of the test run:
 *   mvn -q test -Dtest=AppRunner [-Drun.intent=URI] [-Drun.clicks='text;text'] [-Drun.calls='Plugin.method {json};…']
 *       [-Drun.steps='call:Plugin.method {json};click:text;type:text;grant:PERMISSION']
 *       [-Drun.backend.data=DIR] [-Drun.backend.port=8080]
 * The steps run in order: run.clicks, then run.calls, then run.steps. A click clicks the element with this text, among
 * the Compose elements and the views, on the dialog shown over the activity on top, if any ("text #2": the second
 * element with this text); a call prints what it resolves with and the screen then; a type step enters the text into
 * the focused field (or the only one); grant:CAMERA grants a permission as the user does in the system's dialog or
 * settings, and answers the app's request for it. After each step the runner follows the activities started, drops
 * those that finished, and prints the one shown and its texts.
 * Where a step ends the process (the tenant restart), the runner catches the exit and follows the relaunch intent in
 * the same JVM, as Android starts the new process.
 * The app's REST backend, stubs/backend/LocalBackend, runs for the run on a copy of run.backend.data (stubs/backend/data).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The activities on screen, oldest first; the last one is shown. */
    private val shown = mutableListOf<ActivityController<Activity>>()
    private val top get() = shown.last().get()
    private val bridges = mutableSetOf<Bridge>()
    private var permissionsAnswered: ShadowActivity.PermissionsRequest? = null
    /** Whether the last call has resolved or rejected, and the screen printed then. */
    @Volatile private var answered = false
    private var shownAsAnswered: List<String>? = null

    @Test
    fun run() {
        val backend = backend()
        println("application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intent = Intent(launch)
        System.getProperty("run.intent")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        shown += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        follow()
        show()
        fun list(name: String) = System.getProperty(name)?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val steps = list("run.clicks").map { "click:$it" } + list("run.calls").map { "call:$it" } + list("run.steps")
        for (step in steps) {
            var done = ""
            val status = runCatching { catchingExit { done = perform(step.substringBefore(':').trim(), step.substringAfter(':').trim()) } }
                .getOrElse { println("failed: $step: ${it.message}"); break }
            val exit = status?.let { (if (done.isEmpty()) "" else " ") + "(process exit $it: the app restarts)" }.orEmpty()
            if ("$done$exit".isNotEmpty()) println("$done$exit")
            if (status != null) shown.clear()
            follow()
            show()
        }
        println("screenshot: ${screenshot(top.window.decorView)}")
        backend.stop()
    }

    /** Starts the local backend on a copy of run.backend.data in target/run/backend (what the app sends lands there). */
    private fun backend(): LocalBackend {
        val data = File(System.getProperty("run.backend.data")?.takeIf { it.isNotEmpty() } ?: "stubs/backend/data")
        val dir = File("target/run/backend").absoluteFile.apply { deleteRecursively() }
        data.copyRecursively(dir)
        val backend = startBackend(dir, System.getProperty("run.backend.port")?.toIntOrNull() ?: 8080)
        println("backend: http://localhost:${backend.port}/ serving ${data.path} (copied to $dir)")
        return backend
    }

    private fun perform(kind: String, text: String): String = when (kind) {
        "click" -> {
            val window = dialog() ?: top.window.decorView
            // "text #2" picks the second element with this text (swatches that all read the same).
            val (name, nth) = Regex("(.*) #(\\d+)").matchEntire(text)?.destructured?.let { (t, n) -> t to n.toInt() } ?: (text to 1)
            // Plain views (a tab bar) may stand beside the Compose content: an element is looked for among both.
            if (composeRoots(window).isEmpty() || findViews(window, name).size >= nth) clickView(window, name, nth) else click(window, name, nth)
            "clicked: $text"
        }
        "grant" -> {
            val permission = if ('.' in text) text else "android.permission.$text"
            shadowOf(app).grantPermissions(permission)
            val asked = shadowOf(top).lastRequestedPermission
            if (asked != null && asked !== permissionsAnswered && permission in asked.requestedPermissions) {
                permissionsAnswered = asked
                val results = asked.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
                settle()
            }
            "granted: $permission"
        }
        "type" -> "typed: $text into ${type(dialog() ?: top.window.decorView, text)}"
        "call" -> {
            val bridge = shown.asReversed().firstNotNullOfOrNull { findBridge(it.get()) } ?: error("no Capacitor bridge in ${top.javaClass.name}")
            call(bridge, text)
            ""
        }
        else -> error("unknown step $kind:$text (call:, click:, type: or grant:)")
    }

    /** Starts each activity that was started (another app's screen is only printed), then drops the activities that finished. */
    private fun follow() {
        settle()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            println("started: ${next.component?.className ?: "another app: " + next.action} ${next.dataString ?: ""}")
            val target = next.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() } ?: continue
            // A singleTask activity (MainActivity) that the task holds takes the intent and comes back to the front: those above it finish.
            val inTask = shown.lastOrNull { it.get().javaClass == target && !it.get().isFinishing }
            if (inTask != null && app.packageManager.getActivityInfo(next.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                shown.subList(shown.indexOf(inTask) + 1, shown.size).forEach { it.get().finish() }
                inTask.newIntent(next)
                settle()
                continue
            }
            val covered = shown.lastOrNull()?.takeUnless { it.get().isFinishing }
            covered?.pause()
            shown += Robolectric.buildActivity(target as Class<Activity>, next).setup()
            covered?.stop()
            settle()
        }
        shown.filter { it.get().isFinishing && it !== shown.last() }.forEach {
            shown.remove(it)
            println("finished: ${it.get().javaClass.name}")
            it.destroy()
        }
        while (shown.size > 1 && top.isFinishing) {
            val closed = shown.removeAt(shown.size - 1)
            println("finished: ${closed.get().javaClass.name}")
            closed.pause()
            shown.last().restart().resume()
            closed.stop().destroy()
            settle()
        }
        shown.forEach { controller -> findBridge(controller.get())?.let { if (bridges.add(it)) listen(it) } }
    }

    /** Prints the activity shown and its texts, unless they are what was printed as the last call resolved. */
    private fun show(asAnswered: Boolean = false) {
        val lines = listOf("activity shown: ${top.javaClass.name}${if (top.isFinishing) " (finishing)" else ""}") +
            screen(top.window.decorView).map { "  on screen: $it" } +
            dialog()?.let { window -> screen(window).map { "  dialog: $it" } }.orEmpty() +
            listOfNotNull(shadowOf(top).lastRequestedPermission?.takeIf { it !== permissionsAnswered }?.let {
                "  asks for permission: ${it.requestedPermissions.joinToString()} (a grant step allows it)"
            })
        if (lines != shownAsAnswered) lines.forEach(::println)
        shownAsAnswered = lines.takeIf { asAnswered }
    }

    /** The window of the last dialog shown over the activity on top, if any (a Compose dialog has no owner, only its context). */
    private fun dialog(): View? = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && (dialog.ownerActivity ?: generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }) === top
    }?.window?.decorView

    /** Clicks the [nth] enabled view that shows [text], or its nearest clickable parent. */
    private fun clickView(window: View, text: String, nth: Int = 1) {
        val shown = findViews(window, text).getOrNull(nth - 1) ?: error("nothing enabled to click with the text $text")
        (generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown).performClick()
        settle()
    }

    private fun findViews(window: View, text: String) = findAll(window) { it is TextView && it.text.trim().toString() == text && it.isEnabled }

    private fun find(view: View, match: (View) -> Boolean): View? = findAll(view, match).firstOrNull()

    private fun findAll(view: View, match: (View) -> Boolean): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        match(view) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), match) }
        else -> emptyList()
    }

    /** Enters [text] into the focused text field of [window] (or its only one; of views, the first), and names the field. */
    private fun type(window: View, text: String): String {
        val roots = composeRoots(window)
        if (roots.isEmpty()) {
            val field = window.findFocus() as? EditText ?: find(window) { it is EditText } as EditText? ?: error("no text field")
            field.setText(text)
            settle()
            return field.hint?.toString() ?: "the text field"
        }
        val fields = roots.flatMap { root ->
            root.measureAndLayoutForTest()
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { SemanticsActions.SetText in it.config }
        }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.singleOrNull()
            ?: error("no focused text field among ${fields.size}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
        return field.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.takeIf { it.isNotEmpty() } ?: "the text field"
    }

    private fun screen(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it?.text?.takeIf { t -> t.isNotEmpty() }) } +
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

    /** Prints what each call resolves or rejects with, and each event a plugin sends to the web. */
    private fun printer(bridge: Bridge) = object : MessageHandler(bridge, bridge.webView, null) {
        override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
            val what = if (call.callbackId == "event") "sent to the web" else if (errorResult != null) "rejected" else "resolved"
            // An event without data (RoutesPlugin's logout) is printed with its name alone.
            val result = (errorResult ?: successResult)?.let { runCatching { it.toString() }.getOrNull() }
            println("${call.pluginId}.${call.methodName} $what" + (result?.let { ": $it" } ?: ""))
            if (call.callbackId != "event") answered = true
        }
    }

    /** Listens, as the web app would, to every event of every plugin of [bridge]. */
    private fun listen(bridge: Bridge) {
        val printer = printer(bridge)
        val listeners = Plugin::class.java.getDeclaredField("eventListeners").apply { isAccessible = true }
        val plugins = Bridge::class.java.getDeclaredField("plugins").apply { isAccessible = true }.get(bridge) as Map<String, PluginHandle>
        plugins.values.forEach { handle ->
            listeners.set(handle.instance, object : HashMap<String, List<PluginCall>>() {
                override fun get(key: String): List<PluginCall> = listOf(PluginCall(printer, handle.id, "event", key, JSObject()))
            })
        }
    }

    /** Calls Plugin.method with JSON options as the web app does, and lets the app answer. */
    private fun call(bridge: Bridge, spec: String) {
        val name = spec.substringBefore(' ')
        val json = spec.substringAfter(' ', "{}")
        val pluginId = name.substringBefore('.')
        val method = name.substringAfter('.')
        bridge.getPlugin(pluginId) ?: error("plugin $pluginId is not registered")
        answered = false
        bridge.callPluginMethod(pluginId, method, PluginCall(printer(bridge), pluginId, "call", method, JSObject(json)))
        // The screen is printed as the call resolves (a snackbar it shows is still up), then again
        // after the step where it changed; a call that doesn't answer gets 5 s.
        val until = System.currentTimeMillis() + 5000
        do {
            settle()
            Thread.sleep(50)
        } while (!answered && System.currentTimeMillis() < until)
        if (answered) show(asAnswered = true)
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

/** Clicks the [nth] enabled element that shows or is described by [text] in the Compose content of [window] (an activity's or a dialog's). */
fun click(window: View, text: String, nth: Int = 1) {
    // What background work brings (a saved picture, a catalog's answer) may come a few frames later on a busy machine:
    // it is waited for, as a user waits for it.
    val node = (1..10).firstNotNullOfOrNull { findClickable(window, text, nth).also { if (it == null) settle() } }
        ?: error("nothing enabled to click with the text $text")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

private fun findClickable(window: View, text: String, nth: Int = 1): SemanticsNode? {
    val roots = composeRoots(window).ifEmpty { error("no Compose content in $window") }
    return roots.firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        val find = {
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { node ->
                // Spaces around a label ("Colour " of a swatch without a name) are not part of what is read.
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.trim() == text }) &&
                    SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config
            }.getOrNull(nth - 1)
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
        node
    }
}

/** The Compose contents of [view] (a window may hold more than one, as a sheet over the screen). */
fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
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
