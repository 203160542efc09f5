/*
 * Runs one of three tasks, chosen by a mode number fixed by whichever public constructor was used.
 * Mode 0 forwards a load error to a camera state registry. Mode 1 runs a blocking chain of
 * push-token, contact and device-info calls, then reports the first error to a listener on a
 * handler. Mode 2 invokes a method by reflection and signals a latch. Each constructor packs its
 * arguments into the five generic slots and the flag, and run casts them back out, so the slot
 * order in each constructor must match what its branch reads.
 */
package app.zenvoto.work

import android.util.Pair
import camera.CameraStateRegistry
import capture.StartupTracker
import capture.VideoCaptureInfo
import capture.VideoCaptureSpec
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.mobileengage.MobileEngageInternal
import com.zenvoto.mobileengage.push.PushInternal
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.reflect2.MethodTarget
import app.callbacks.CompletionContext

// One runnable for three tasks; mode picks which of them run() performs.
public class SyncTask private constructor(
    public val mode: Int,
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val fifth: Any?,
    public val flag: Boolean
) : Runnable {

    /**
     * In mode 0, the slots hold the holder, the event pair, the tracker, the capture info and the
     * error, and the flag carries wasCanceled.
     */
    public constructor(
        holder: ModuleHolder,
        event: Pair<Int, Any>,
        loadInfo: StartupTracker?,
        captureInfo: VideoCaptureInfo?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(0, holder, event, loadInfo, captureInfo, error, wasCanceled)

    /**
     * In mode 1, applicationCode goes into the fourth slot and listener into the fifth, which is
     * not the parameter order, and clearContact becomes the flag.
     */
    public constructor(
        pushToken: String?,
        context: CompletionContext,
        result: Ref.ObjectRef<Throwable?>,
        clearContact: Boolean,
        applicationCode: String?,
        listener: CompletionListener?
    ) : this(1, pushToken, context, result, applicationCode, listener, clearContact)

    /**
     * In mode 2, the latch sits in the fifth slot and skipCountDown becomes the flag.
     */
    public constructor(
        result: Ref.ObjectRef<Any?>,
        target: MethodTarget,
        method: Method,
        args: Array<Any?>?,
        skipCountDown: Boolean,
        latch: CountDownLatch
    ) : this(2, result, target, method, args, latch, skipCountDown)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                val holder = first as ModuleHolder
                val event = second as Pair<*, *>
                // The pair's first element must be an Int and its second a VideoCaptureSpec,
                // because both are cast when they are passed on.
                val x = holder.owner.eventListener as CameraStateRegistry
                x.onLoadError(
                    event.first as Int,
                    event.second as VideoCaptureSpec,
                    third as StartupTracker?,
                    fourth as VideoCaptureInfo?,
                    fifth as IOException?,
                    flag
                )
            }
            1 -> {
                val pushToken = first as String?
                val context = second as CompletionContext
                val predicate: MobileEngageInternal = context.mobileEngageInternal
                val push: PushInternal = context.pushInternal
                val tokenHolder = context.tokenHolder
                val result = third as Ref.ObjectRef<Throwable?>
                val applicationCode = fourth as String?
                val listener = fifth as CompletionListener?

                if (pushToken != null && tokenHolder.token != null) {
                    var pushClearError: Throwable? = null
                    val pushClearLatch = CountDownLatch(1)
                    push.clearPushToken(object : CompletionListener {
                        override fun onCompleted(error: Throwable?) {
                            pushClearError = error
                            pushClearLatch.countDown()
                        }
                    })
                    pushClearLatch.await()
                    result.element = pushClearError
                }
                // With the flag set, the contact is cleared before the application code is
                // changed. Without it, the contact is cleared only later, after tracking, and only
                // when an application code is given.
                if (result.element == null && tokenHolder.token != null && flag) {
                    var clearClearError: Throwable? = null
                    val clearClearLatch = CountDownLatch(1)
                    predicate.clearContact(object : CompletionListener {
                        override fun onCompleted(error: Throwable?) {
                            clearClearError = error
                            clearClearLatch.countDown()
                        }
                    })
                    clearClearLatch.await()
                    result.element = clearClearError
                }

                // Each later step runs only while no earlier step has stored an error. For
                // example, if clearPushToken reports an error, tracking, setPushToken and
                // clearContact are all skipped.
                if (result.element == null) {
                    context.setApplicationCode(applicationCode)
                    // With a null application code, the code is stored as null and none of the
                    // tracking, token or contact calls in this block run.
                    if (applicationCode != null) {
                        var trackError: Throwable? = null
                        val trackLatch = CountDownLatch(1)
                        context.clientService.trackDeviceInfo(object : CompletionListener {
                            override fun onCompleted(error: Throwable?) {
                                trackError = error
                                trackLatch.countDown()
                            }
                        })
                        trackLatch.await()
                        result.element = trackError

                        if (pushToken != null && result.element == null) {
                            var pushError: Throwable? = null
                            val tokenLatch = CountDownLatch(1)
                            push.setPushToken(pushToken, object : CompletionListener {
                                override fun onCompleted(error: Throwable?) {
                                    pushError = error
                                    tokenLatch.countDown()
                                }
                            })
                            tokenLatch.await()
                            result.element = pushError
                        }

                        if (result.element == null && !flag) {
                            var clientError: Throwable? = null
                            val clientLatch = CountDownLatch(1)
                            predicate.clearContact(object : CompletionListener {
                                override fun onCompleted(error: Throwable?) {
                                    clientError = error
                                    clientLatch.countDown()
                                }
                            })
                            clientLatch.await()
                            result.element = clientError
                        }
                    }
                }
                // Any error from the chain resets the application code to null, even if it was set
                // above.
                if (result.element != null) {
                    context.setApplicationCode(null)
                }
                // The listener is called on the handler's thread and reads result.element at that
                // moment. For example, with the flag false, a push token given, a stored token
                // present and a non-null code, the calls run as clearPushToken, trackDeviceInfo,
                // setPushToken, clearContact, and then the listener receives null or the first
                // error.
                context.handlerHolder.handler.post(object : Runnable {
                    override fun run() {
                        listener?.onCompleted(result.element)
                    }
                })
            }
            else -> {
                val result = first as Ref.ObjectRef<Any?>
                val target = second as MethodTarget
                val method = third as Method
                val args = fourth as Array<Any?>?
                val latch = fifth as CountDownLatch
                val instance = target.instance
                try {
                    // With null args, the method is invoked with no arguments. Otherwise the array
                    // is spread as the argument list.
                    result.element = if (args != null) method.invoke(instance, *args) else method.invoke(instance)
                } finally {
                    // The latch is counted down in finally, so a waiting thread is released even
                    // when invoke throws. In that case the exception still propagates and result
                    // keeps its previous value.
                    if (!flag) latch.countDown()
                }
            }
        }
    }
}
