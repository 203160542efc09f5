package androidx.camera.core

import activityresult.ActivityOutcome
import activityresult.ResultHandler
import analytics.AnalyticsDispatcher
import analytics.IndexedEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.PermissionRequest
import androidx.compose.runtime.MutableState
import androidx.core.view.x_2
import codec.CodecInfo
import codec.CodecMimeTypes
import codec.CodecScorer
import com.adjust.sdk.sig.e2_2
import com.adjust.sdk.sig.l2_2
import com.capacitorjs.plugins.browser.BrowserControllerActivity
import com.capacitorjs.plugins.browser.BrowserPlugin
import com.capacitorjs.plugins.browser.b_2
import com.capacitorjs.plugins.keyboard.KeyboardPlugin
import com.capacitorjs.plugins.keyboard.c_2
import com.talsarex.appstart.domain.MultiRoleHolder
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import com.zenvoto.core.api.result.ResultListener
import com.getcapacitor.plugin.SystemBars
import com.renvivel.perfectlib.yceApiClient.YceApiClient
import io.reactivex.SingleEmitter
import construction.InstanceFactory
import construction.UnsafeInstantiation
import consumers.CoreValueConsumer
import events.ListenerEvent
import imagereader.ImageAvailableListener
import imagereader.ImageSource
import media.EventPayload
import media.ReadingPayload
import media.TrackFormat
import navoptions.NavigationOptions
import provision.InstanceProvider
import reflection.ReflectionDescriptions
import results.ListenerResult
import scope.ProviderScope
import sinks.ValueSink
import threading.ThreadChecks
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/** Forwards each callback to [target]; [kind] selects the behaviour where one callback serves several uses. */
class a0_2(@JvmField val target: Any?, @JvmField val kind: Int) : b0_2, ImageAvailableListener, InstanceFactory, ListenerEvent, ResultHandler, com.adjust.sdk.sig.r0_2, b_2, c_2, com.getcapacitor.r_2, x_2, YceApiClient.RunSkinCareHDCompletion, ResultListener<Any?>, CodecScorer, InstanceProvider {
    /**
     * Kind 11 routes to the d_2 handler; every other kind casts o to Int, so a null or non-Int
     * argument fails there.
     */
    override fun a(o: Any?): Any? {
        return when (this.kind) {
            11 -> com.adjust.sdk.sig.d_2.a(target as com.adjust.sdk.sig.d_2, o)
            else -> e2_2.a(target as l2_2, o as Int)
        }
    }

    override fun dispatch(listener: Any?) {
        when (this.kind) {
            5 -> {
                val dispatcher = listener as AnalyticsDispatcher
                // Kind 5 takes no payload from target and sends the fixed event 14 with index 15.
                dispatcher.send(dispatcher.currentEventTime(), 14, IndexedEvent(15))
                return
            }
            6 -> {
                val payload = target as EventPayload
                val dispatcher = listener as AnalyticsDispatcher
                // The time is read once and used for both the send and the payload wrapper, so the
                // two carry the same timestamp.
                val eventTime = dispatcher.currentEventTime()
                dispatcher.send(eventTime, 28, r_2(eventTime, 6, payload))
                return
            }
            else -> {
                val payload = target as ReadingPayload
                val dispatcher = listener as AnalyticsDispatcher
                // Reading payloads take their time from readingEventTime, not currentEventTime.
                val eventTime = dispatcher.readingEventTime()
                dispatcher.send(eventTime, 25, r_2(eventTime, 12, payload))
                return
            }
        }
    }

    override fun onImageReady(source: ImageSource?) {
        when (this.kind) {
            1 -> {
                val node = target as y0_2
                // The counter is raised under node.a before the source is handed over, so node.i
                // already sees this arrival counted.
                synchronized(node.a) {
                    node.f++
                }
                node.i(source)
            }
            else -> {
                target as MultiRoleHolder
                try {
                    // This role does not expect an image; any one acquired is logged and closed at
                    // once so it is not held. An IllegalStateException from acquiring is ignored,
                    // so the callback never throws.
                    val image: AutoCloseable? = source!!.acquireImage()
                    if (image != null) {
                        ThreadChecks.ensureMainThread()
                        com.google.common.util.concurrent.a_2.L("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    override fun complete(responseCode: String?, failReason: String?, errLevel: String?, throwable: Exception?) {
        YceApiClient.h(target as SingleEmitter<*>, responseCode, failReason, errLevel, throwable)
    }

    override fun matches(candidate: Any?): Int {
        val format = target as TrackFormat
        val codec = candidate as CodecInfo
        val mimeType = codec.mimeType
        // A codec counts only if its MIME type equals the format's sample type or its alternative
        // type. Otherwise it scores 0 before the support check runs.
        if (mimeType != format.sampleMimeType && mimeType != CodecMimeTypes.alternativeMimeType(format)) {
            return 0
        }
        // Scores are only 1 or 0, so this ranks nothing beyond supported versus unsupported.
        return if (codec.isFormatSupported(format, false)) 1 else 0
    }

    override fun newInstance(): Any? {
        return when (this.kind) {
            2 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionDescriptions.describeConstructor(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The cause is passed on, so the exception thrown by the constructor itself is
                    // reported rather than its reflective wrapper.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionDescriptions.describeConstructor(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    // Creates the object without running any constructor; any failure is wrapped
                    // with a hint on how to supply one.
                    UnsafeInstantiation.allocator.allocate(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun handleResult(result: Any?) {
        when (this.kind) {
            10 -> {
                val activity = target as SkinCareActivity
                val outcome = result as ActivityOutcome
                val resultCode = outcome.resultCode
                if (resultCode != -1) {
                    // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Cancelling closes the
                    // screen, OK navigates only when the "result" extra is true, and any other
                    // code does nothing.
                    if (resultCode == 0) {
                        activity.finish()
                    }
                } else {
                    val data: Intent? = outcome.data
                    if (data?.getBooleanExtra("result", false) == true) {
                        activity.navController.navigate("skin_analysis_without_intro_overlay", NavigationOptions(19))
                    }
                }
                return
            }

            13 -> {
                BrowserControllerActivity.h(target as BrowserControllerActivity, result as ActivityOutcome)
                return
            }

            21 -> {
                ((target as MutableState<*>).value as ValueSink).deliver(result)
                return
            }

            else -> {
                val activity: Activity = target as NoPermissionActivity
                val outcome = result as ActivityOutcome
                // A cancelled result is reported to the caller as RESULT_OK before the activity
                // finishes.
                if (outcome.resultCode == 0) {
                    activity.setResult(-1)
                    activity.finish()
                }
                return
            }
        }
    }

    override fun getTarget(scope: ProviderScope?): Any? {
        return target
    }

    override fun onBrowserEvent(event: Int) {
        (target as BrowserPlugin).onBrowserEvent(event)
    }

    override fun onKeyboardEvent(event: String?, value: Int) {
        (target as KeyboardPlugin).onKeyboardEvent(event, value)
    }

    override fun onPermissionSelect(allowed: Boolean?) {
        com.getcapacitor.s_2.d(target as PermissionRequest, allowed)
    }

    override fun onResult(result: Any?) {
        (target as ValueSink).deliver(result as ListenerResult)
    }

    override fun t(view: View?, insets: androidx.core.view.e2_2?): androidx.core.view.e2_2? {
        return SystemBars.g(target as SystemBars, view, insets)
    }

    override fun a(value: h1_2?) {
        (target as CoreValueConsumer).accept(value)
    }
}
