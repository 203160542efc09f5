/*
 * Runs one of six coroutine bodies, picked by the branch number given at construction: resolving a
 * file name under a folder into an Entry, opening a screen from a plugin call behind a one-second
 * tap guard, launching two sync tasks, writing an HTTP transaction body to a Uri, loading and
 * styling a composition's fonts from assets, and updating a preference store. The constructors
 * keep their arguments in the shared owner, text, extra and payload fields, whose meaning depends
 * on the branch. Run casts those fields back, so a caller must pass the types the chosen branch
 * expects or a ClassCastException follows. Only branch 2 and the preference branch read run's
 * receiver.
 */
package app.files

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.SystemClock
import app.datastore.preferences.PreferenceKey
import app.datastore.preferences.PreferenceStore
import app.injection.ToSeldaRoDirection
import app.lifecycle.ActivityTracker
import app.onboarding.compose.Query
import app.product.Direction
import app.product.PayloadFragment
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.talsarex.main.plugins.SeldaRoPlugin
import com.getcapacitor.PluginCall
import composition.AnimationComposition
import filesystem.Entry
import filesystem.EntryType
import filesystem.FolderType
import io.ionic.libs.ionfilesystemlib.model.IONFILEExceptions
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavigationOptions
import state.DependentState
import sync.SyncSource
import tasks.DependentStateTask
import app.deeplink.ObservedState
import app.deeplink.ObservedStateTask

/**
 * Holds several coroutine bodies; [branch] selects the one that [run] executes.
 */
class MultiTaskCoroutine private constructor(
    private val branch: Int,
    private val owner: Any?,
    private val text: Any?,
    private val extra: Any?,
    private val payload: Any?
) {
    constructor(plugin: SeldaRoPlugin, id: String, source: String, call: PluginCall) :
        this(1, plugin, id, source, call)

    /**
     * Arguments arrive as extra before text, the reverse of the primary constructor's order; owner
     * is kept.
     */
    constructor(owner: Any?, extra: Any?, text: Any?, payload: Any?, branch: Int) :
        this(branch, owner, text, extra, payload)

    /**
     * This form keeps no owner, which suits branch 2 and the preference branch, since neither
     * reads owner.
     */
    constructor(extra: Any?, text: Any?, payload: Any?, branch: Int) :
        this(branch, null, text, extra, payload)

    suspend fun run(receiver: Any?): Any? {
        return when (branch) {
            0 -> {
                val resolver = owner as FolderResolver
                val parent = extra as File?
                val name = text as String
                // Without a parent, the name is used as given, relative or absolute, and no escape
                // check runs.
                val file = if (parent != null) File(parent, name) else File(name)
                if (parent != null) {
                    val canonicalFile = file.canonicalFile
                    val canonicalParent = parent.canonicalFile
                    val parentPrefix = canonicalParent.path + File.separator
                    // Reject paths that resolve outside the requested directory
                    if (canonicalFile != canonicalParent && !canonicalFile.path.startsWith(parentPrefix)) {
                        throw IONFILEExceptions.PathEscapesDirectory(
                            "The resolved path '${canonicalFile.path}' is outside of the requested directory '${canonicalParent.path}'",
                            null
                        )
                    }
                }
                val uri = Uri.fromFile(file)
                // Without an explicit value, take it from the first known folder that contains the file
                val isInternal = (payload as Boolean?) ?: run {
                    val absolutePath = file.absolutePath
                    val folder = FolderType.entries.firstOrNull { type ->
                        val folderFile = resolver.getFolder(type)
                        if (folderFile != null) absolutePath.contains(folderFile.absolutePath) else false
                    }
                    // When no known folder path is contained in the file's absolute path, the
                    // entry counts as internal.
                    folder?.isInternal ?: true
                }
                // Directories, and missing paths without an extension, get a trailing separator
                var separator = File.separator
                // Example: an existing directory docs and a missing docs both become docs/, while
                // a missing a.txt or any existing file stays unchanged.
                if ((file.path.endsWith(separator) || !file.isDirectory) &&
                    (file.exists() || file.extension.isNotBlank())
                ) {
                    separator = ""
                }
                val resolvedPath = file.path + separator
                // The Uri gets the same suffix, so the path and the Uri stay in step.
                val resolvedUri = uri.buildUpon().path(uri.path + separator).build()
                val type = try {
                    if (!file.exists()) {
                        EntryType.UNKNOWN
                    } else if (file.isDirectory) {
                        EntryType.DIRECTORY
                    } else if (file.isFile) {
                        EntryType.FILE
                    } else {
                        EntryType.UNKNOWN
                    }
                } catch (e: SecurityException) {
                    EntryType.UNKNOWN
                }
                Entry(resolvedPath, resolvedUri, type, isInternal)
            }
            1 -> {
                val call = payload as PluginCall
                val now = SystemClock.elapsedRealtime()
                val streamer = owner as SeldaRoPlugin
                // Ignore taps within one second of the previous one
                if (now - streamer.lastTimeClicked > 1000L) {
                    streamer.lastTimeClicked = SystemClock.elapsedRealtime()
                    val vm = ActivityTracker.getCurrentViewModel()
                    if (vm != null) {
                        vm.navigate(
                            ToSeldaRoDirection(text as String, extra as String),
                            NavigationOptions(65536)
                        )
                    } else {
                        call.reject("Cannot open Beauty Mirror: no nav controller found")
                    }
                    call.resolve()
                } else {
                    call.resolve()
                }
                Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val source = extra as SyncSource
                val observed = text as ObservedState
                // Each task runs in its own child coroutine of scope, so run returns without
                // waiting for either. The observed task gets 0 and the dependent task gets 20 as
                // their third argument.
                scope.launch { ObservedStateTask(source, observed, 0).run(this) }
                val dependent = payload as DependentState
                scope.launch { DependentStateTask(source, dependent, 20).run(this) }
                Unit
            }
            3 -> {
                try {
                    val manager = (owner as PayloadFragment).requireContext().contentResolver
                    // The Uri is opened in write mode through the fragment's content resolver. A
                    // null descriptor skips the write, but the branch still returns true.
                    val descriptor = manager.openFileDescriptor(extra as Uri, "w")
                    descriptor?.use {
                        FileOutputStream(it.fileDescriptor).use { output ->
                            val holder2 = payload as HttpTransaction
                            // Bodies are written as UTF-8 bytes. When the selected body is null,
                            // the when yields null and an IOException is thrown, which the catch
                            // below turns into false.
                            when (text as Direction) {
                                Direction.REQUEST -> holder2.requestBody?.let { body ->
                                    ByteArrayInputStream(body.toByteArray(Charsets.UTF_8)).copyTo(output)
                                }
                                Direction.RESPONSE -> holder2.responseBody?.let { body ->
                                    ByteArrayInputStream(body.toByteArray(Charsets.UTF_8)).copyTo(output)
                                }
                            } ?: throw IOException("Transaction not ready")
                        }
                    }
                    true
                } catch (e: FileNotFoundException) {
                    // Failures are logged and reported as false instead of propagating.
                    e.printStackTrace()
                    false
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
            4 -> {
                for (row in (owner as AnimationComposition).fonts.values) {
                    val ctx = extra as Context
                    // The asset path is text, then the font name, then payload; a null text is
                    // printed as "null".
                    val path = "${text as String?}${row.name}${payload as String}"
                    var typeface: Typeface = try {
                        Typeface.createFromAsset(ctx.assets, path)
                    } catch (e3: Exception) {
                        // The font file is missing from the assets; skip this font
                        continue
                    }
                    try {
                        val rawEffect = row.style
                        // Style is matched by substring, so a style such as BoldItalic sets both
                        // flags and yields BOLD_ITALIC.
                        val flag = rawEffect.contains("Italic")
                        val hasBold = rawEffect.contains("Bold")
                        val style: Int =
                            if (flag && hasBold)
                                Typeface.BOLD_ITALIC
                            else if (flag)
                                Typeface.ITALIC
                            else if (hasBold)
                                Typeface.BOLD
                            else
                                Typeface.NORMAL
                        // Typeface.create runs only when the loaded face differs from the wanted
                        // style.
                        if (typeface.style != style) {
                            typeface = Typeface.create(typeface, style)
                        }
                        row.typeface = typeface
                    } catch (e4: Exception) {
                        // The font keeps no typeface when its style cannot be applied
                    }
                }
                Unit
            }
            else -> {
                val store = receiver as PreferenceStore
                val key = text as PreferenceKey
                // A null value removes the key instead of storing it; either way, the query is
                // applied to the store afterwards.
                if (extra != null) {
                    store.put(key, extra)
                } else {
                    store.remove(key)
                }
                Query.applyTo(payload as Query, store)
                Unit
            }
        }
    }
}
