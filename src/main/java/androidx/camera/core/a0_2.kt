/*
 * Adapts one stored object to many callback interfaces: each callback casts target to the type its
 * interface expects and hands the call on, mostly to a method of that object or a static helper
 * that takes it. Both fields are set once at construction and never change, so one instance always
 * serves one purpose. In callbacks with several branches, kind picks the branch, and any value not
 * matched falls to the else branch. If target does not have the type a branch expects, the cast
 * throws ClassCastException before any work is done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.core

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.common.MediaMetadata
import app.ui.compose2.SemanticsLambda
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.PermissionRequest
import androidx.compose.runtime.MutableState
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.adjust.sdk.sig.e2_2
import com.adjust.sdk.sig.l2_2
import com.capacitorjs.plugins.browser.BrowserControllerActivity
import com.capacitorjs.plugins.browser.BrowserPlugin
import com.capacitorjs.plugins.keyboard.KeyboardPlugin
import androidx.camera.core.imagecapture.CaptureNode
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import com.zenvoto.core.api.result.ResultListener
import com.getcapacitor.CapacitorLambdas
import com.getcapacitor.plugin.SystemBars
import com.renvivel.perfectlib.yceApiClient.YceApiClient
import io.reactivex.SingleEmitter
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.Threads
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import androidx.navigation.NavOptionsBuilder
import com.google.firebase.components.ComponentFactory
import results.ListenerResult
import com.google.firebase.components.ComponentContainer
import sinks.ValueSink
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/** Forwards each callback to [target]; [kind] selects the behaviour where one callback serves several uses. */
class a0_2(@JvmField val target: Any?, @JvmField val kind: Int) : ImageAnalysis.Analyzer, ImageReaderProxy.OnImageAvailableListener, ObjectConstructor<Any?>, ListenerSet.Event<Player.Listener>, ActivityResultCallback<Any?>, com.adjust.sdk.sig.r0_2, OnApplyWindowInsetsListener, YceApiClient.RunSkinCareHDCompletion, ResultListener<Any?>, ComponentFactory<Any?> {
    /**
     * Kind 11 passes target and the argument to d_2.a. Any other kind casts the argument to Int
     * first, so a null or non-Int argument throws there.
     */
    override fun a(o: Any?): Any? {
        return when (this.kind) {
            11 -> com.adjust.sdk.sig.d_2.a(target as com.adjust.sdk.sig.d_2, o)
            else -> e2_2.a(target as l2_2, o as Int)
        }
    }

    /**
     * Kind 5 sends a MediaMetadata, kind 6 a Metadata, and every other kind a VideoSize. Target
     * must hold the payload type for its kind, or the cast fails before the listener is called.
     */
    override fun invoke(listener: Player.Listener) {
        when (this.kind) {
            5 -> {
                val payload = target as MediaMetadata
                val dispatcher = listener as Player.Listener
                // The collector sends this as event 14 (media metadata changed) at the current
                // event time.
                dispatcher.onMediaMetadataChanged(payload)
                return
            }
            6 -> {
                val payload = target as Metadata
                val dispatcher = listener as Player.Listener
                // The collector reads the time once and uses it for both the send and the payload
                // wrapper, so the two carry the same timestamp.
                dispatcher.onMetadata(payload)
                return
            }
            else -> {
                val payload = target as VideoSize
                val dispatcher = listener as Player.Listener
                // The collector takes the time of reading payloads from the reading media period.
                dispatcher.onVideoSizeChanged(payload)
                return
            }
        }
    }

    override fun onImageAvailable(source: ImageReaderProxy) {
        when (this.kind) {
            // The unacquired-image count is raised while holding the reader's lock, and
            // imageIncoming runs only after the lock is released.
            1 -> {
                val node = target as MetadataImageReader
                synchronized(node.lock) {
                    node.countUnacquiredImage()
                }
                node.imageIncoming(source)
            }
            else -> {
                // The cast only checks the type. Any image this path acquires is closed at once,
                // which hands its buffer back to the reader. When no image is waiting,
                // acquireLatestImage returns null and nothing happens.
                target as CaptureNode
                try {
                    val image: AutoCloseable? = source.acquireLatestImage()
                    if (image != null) {
                        Threads.checkMainThread()
                        Logger.w("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    /**
     * The emitter and all four values are passed on unchanged, nulls included.
     */
    override fun complete(responseCode: String?, failReason: String?, errLevel: String?, throwable: Exception?) {
        YceApiClient.h(target as SingleEmitter<*>, responseCode, failReason, errLevel, throwable)
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
     * alternative codec MIME type, and the codec also reports that it supports the format. For
     * example, a "video/avc" codec checked against an "audio/mp4a-latm" format returns 0 without
     * calling isFormatSupported.
     */
    fun matches(candidate: Any?): Int {
        val format = target as Format
        val codec = candidate as MediaCodecInfo
        val mimeType = codec.mimeType
        if (mimeType != format.sampleMimeType && mimeType != MediaCodecUtil.getAlternativeCodecMimeType(format)) {
            return 0
        }
        return if (codec.isFormatSupported(format)) 1 else 0
    }

    override fun construct(): Any? {
        return when (this.kind) {
            // Kind 2 calls a no-argument constructor.
            2 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The InvocationTargetException is unwrapped, so the thrown RuntimeException
                    // carries the error raised inside the constructor.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (this.kind) {
            // Kind 10 checks for RESULT_OK (-1), then for RESULT_CANCELED (0). Any other code does
            // nothing.
            10 -> {
                val activity = target as SkinCareActivity
                val outcome = result as ActivityResult
                val resultCode = outcome.resultCode
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        activity.finish()
                    }
                } else {
                    val data: Intent? = outcome.data
                    // A missing Intent or a missing "result" extra counts as false, so no
                    // navigation happens.
                    if (data?.getBooleanExtra("result", false) == true) {
                        activity.eventLogger.navigate("skin_analysis_without_intro_overlay", SemanticsLambda(19) as NavOptionsBuilder.() -> Unit)
                    }
                }
                return
            }

            13 -> {
                CapacitorLambdas.browserLauncherResult(target as BrowserControllerActivity, result as ActivityResult)
                return
            }

            21 -> {
                ((target as MutableState<*>).value as (Any?) -> Unit)(result)
                return
            }

            else -> {
                val activity: Activity = target as NoPermissionActivity
                val outcome = result as ActivityResult
                // A cancelled result makes this activity report RESULT_OK to its own caller and
                // finish. Any other code leaves it open.
                if (outcome.resultCode == 0) {
                    activity.setResult(-1)
                    activity.finish()
                }
                return
            }
        }
    }

    /**
     * The container is ignored, and the same target object is returned on every call.
     */
    override fun create(scope: ComponentContainer): Any? {
        return target
    }

    fun onBrowserEvent(event: Int) {
        CapacitorLambdas.browserEvent(target as BrowserPlugin, event)
    }

    fun onKeyboardEvent(event: String?, value: Int) {
        CapacitorLambdas.keyboardEvent(target as KeyboardPlugin, event, value)
    }

    /**
     * The nullable flag is passed through as is, null included.
     */
    fun onPermissionSelect(allowed: Boolean?) {
        CapacitorLambdas.permissionSelected(target as PermissionRequest, allowed)
    }

    /**
     * A null result or one of another type fails the cast before the sink is reached.
     */
    override fun onResult(result: Any?) {
        (target as ValueSink).deliver(result as ListenerResult)
    }

    /**
     * The helper's return value is handed back unchanged as the insets this listener produces.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return CapacitorLambdas.applySystemBarsInsets(target as SystemBars, view, insets)
    }

    /**
     * Only delegates. Under the analyzer contract, the inner analyzer must close the image.
     */
    override fun analyze(value: ImageProxy) {
        (target as ImageAnalysis.Analyzer).analyze(value)
    }
}
