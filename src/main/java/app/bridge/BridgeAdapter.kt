/*
 * Adapts one object to many callback interfaces at once. Each instance holds a delegate and an
 * integer type; every method casts the delegate to the class it needs and forwards the call, so a
 * method only works on an instance built with a matching delegate and otherwise throws
 * ClassCastException. The constructors are the only place this pair is set, either choosing a
 * default delegate from the type code or wrapping a given object. The type code then picks
 * branches in onFailure, onSuccess(Any?) and the insets method t. Some paths share state held by
 * the delegate, such as a request queue that is resumed or cancelled in bulk and a UI state flow
 * updated by rank.
 */
package app.bridge

import android.app.Activity
import android.media.Image
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Magnifier
import androidx.camera.core.a0_2
import androidx.camera.core.u0_2
import androidx.compose.runtime.v_2
import androidx.concurrent.futures.h_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.e2_2
import androidx.core.view.f0_2
import androidx.core.view.x_2
import androidx.fragment.app.q0_2
import androidx.fragment.app.v0_2
import androidx.profileinstaller.ProfileInstallReceiver
import callback.ResultCallback
import collection.RequestQueue
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.capacitorjs.plugins.browser.d_2
import com.talsarex.main.R
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.api.ResponseErrorException
import com.getcapacitor.d0_2
import com.selverel.mfemakeupkit.facetracking.b_2
import compat.ImplHandle
import config.ConfigBundle
import config.ConfigSource
import core.FrameBuffer
import crypto.CipherLookup
import crypto.CipherProviderHolder
import app.deeplinking.DeeplinkStorage
import app.flow.ContentState
import app.flow.EmptyState
import app.flow.ErrorState
import app.flow.LoadingState
import app.flow.UiState
import frames.FrameSource
import futures.FutureListener
import holder.EmptyHolder
import kotlin.jvm.internal.e_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import layout.CoordinatorLayoutParams
import message.WebMessageValue
import precondition.StateChecks
import app.receiver.PreviewState
import app.reflect2.MethodBinding
import app.reflect2.MethodTarget
import app.gesture.RequestEntry
import response.EventResult
import results.ResultWrapper
import app.core.CoroutineHelper
import webviewcompat.ProviderFactory
import windowinsets.InsetsState
import app.windowlayout.WindowLayoutCallback
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.CancellationException
import javax.crypto.NoSuchPaddingException
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * The class name promises nothing about the delegate, so each caller must pair the constructor it
 * uses with the methods it calls. A mismatched pair fails at the cast rather than at compile time.
 */
class BridgeAdapter : WebMessageListenerBoundaryInterface, ProviderFactory, ResultCallback, ConfigSource,
    OnDeferredDeeplinkResponseListener, CoreCompletionHandler, x_2, CipherLookup, InstallDiagnosticsListener,
    FutureListener {
    /**
     * Set by every constructor. Methods cast it to the class they expect and never check it first.
     */
    var delegate: Any?
    val type: Int

    companion object {
        @JvmStatic
        fun of(i: Int): BridgeAdapter {
            // Wraps a new frame buffer created from i and tags the instance with type 22.
            return BridgeAdapter(FrameSource.wrap(FrameBuffer.create(i)), 22)
        }
    }

    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    constructor(deeplinkStorage: DeeplinkStorage) {
        this.type = 11
        this.delegate = deeplinkStorage
    }

    /**
     * Picks a default delegate from the code: 8 gives null, 9 the empty holder and 13 a request
     * queue with 16 slots. Any other code gives a state flow that starts at EmptyState.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            8 -> this.delegate = null
            9 -> this.delegate = EmptyHolder
            13 -> this.delegate = RequestQueue(arrayOfNulls<RequestEntry>(16))
            else -> {
                this.delegate = MutableStateFlow(EmptyState)
            }
        }
    }

    constructor(delegate: View) {
        this.type = 6
        // On API 30 and above the view is wrapped in f0_2, whose f field is set back to the same
        // view; below that, an ImplHandle wraps it.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = f0_2(delegate)
            controller.f = delegate
            this.delegate = controller
        } else {
            this.delegate = ImplHandle(delegate)
        }
    }

    fun getState(): UiState {
        // The unchecked cast is only valid for instances whose delegate is the state flow built by
        // the Int constructor.
        return (delegate as MutableStateFlow<UiState>).value
    }

    val pixelStride2: Int
        get() {
            return (this.delegate as Image.Plane).pixelStride
        }

    val rowStride2: Int
        get() {
            return (this.delegate as Image.Plane).rowStride
        }

    val size: Long
        get() {
            val magnifier = delegate as Magnifier
            val j = magnifier.width.toLong()
            // Packs the width into the high 32 bits and the height into the low 32; the mask stops
            // a negative height from sign-extending over the width. For example, width 100 and
            // height 50 give 100 * 4294967296 + 50 = 429496729650.
            return (j shl 32) or (magnifier.height.toLong() and 4294967295L)
        }

    fun notifyPreviewFailed() {
        // The preview state's lock is held so that the running check and the message send see the
        // same running flag.
        synchronized((this.delegate as PreviewState).lock) {
            val previewState = this.delegate as PreviewState
            if (previewState.running) {
                // When the preview is not running, the failure is dropped and no message is sent.
                previewState.handler
                    .obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    fun resumePendingRequests() {
        val requestQueue = this.delegate as RequestQueue
        // Resumes every queued continuation in index order and only then empties the queue. If a
        // resume throws, clear is skipped and all entries stay queued.
        for (i in 0 until requestQueue.size) {
            val requestEntry = requestQueue.items[i] as RequestEntry
            requestEntry.continuation.resumeWith(Result.success(Unit))
        }
        requestQueue.clear()
    }

    fun setState(newState: UiState) {
        // The update lambda is retried if the value changes concurrently, so the rank rule is
        // always applied to the latest state. For example, if content of rank 2 is current, a new
        // state of rank 3 replaces it, while rank 2 or 1 keeps the current content.
        val mutableStateFlow = delegate as MutableStateFlow<UiState>
        // An error, empty or loading state is always replaced, content only by a higher rank.
        mutableStateFlow.update { current ->
            when (current) {
                is ErrorState, EmptyState -> newState
                is ContentState -> if (newState.rank > current.rank) newState else current
                is LoadingState -> newState
            }
        }
    }

    fun loadConsumerClass(): Class<*> {
        // Loads Consumer by name through the delegate class loader. This throws
        // ClassNotFoundException if that loader cannot see it.
        return (delegate as ClassLoader).loadClass("java.util.function.Consumer")
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        // The factory's result is passed through CoroutineHelper.castTo with the boundary
        // interface class, and the outcome is then cast to that interface.
        return CoroutineHelper.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (this.delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    public override fun getConfig(): ConfigBundle {
        return delegate as ConfigBundle
    }

    public override fun getStatics(): StaticsBoundaryInterface {
        return CoroutineHelper.castTo(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    public override fun getSupportedFeatures(): Array<String> {
        // A fixed pair of feature names that does not depend on the delegate, unlike
        // supportedFeaturesArray, which asks the delegate factory.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun onPermissionResult(obj: Any?) {
        // Names and grant codes come from the same map, so the i-th name matches the i-th code.
        // For example, {CAMERA=true, RECORD_AUDIO=false} yields the codes PERMISSION_GRANTED (0)
        // and PERMISSION_DENIED (-1).
        val permissionsResult = obj as Map<String, Boolean>
        val fragmentManager = this.delegate as v0_2
        val stringArray =
            permissionsResult.keys.toTypedArray() // array for permissions that requires results
        val list = java.util.ArrayList(permissionsResult.values) // list of request results
        val iArr = IntArray(list.size)
        var i = 0
        for (booleanValue in list) {
            iArr[i] = if (booleanValue) android.content.pm.PackageManager.PERMISSION_GRANTED
            else android.content.pm.PackageManager.PERMISSION_DENIED
            ++i
        }

        // Poll the oldest pending request, or null if none was recorded.
        val pollFirst = fragmentManager.G.pollFirst() as q0_2?
        if (pollFirst == null) {
            android.util.Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            // The polled entry's a value is looked up through fragmentManager.c. If that lookup
            // returns null, only a warning is logged and the result is dropped.
            val str = pollFirst.a
            val l =
                fragmentManager.c.l(str)
            if (l == null) {
                android.util.Log.w(
                    "FragmentManager",
                    "Permission request result delivered for unknown Fragment $str"
                )
            } else {
                l.onRequestPermissionsResult(pollFirst.e, stringArray, iArr)
            }
        }
    }

    override fun logProfileCompressed() {
        android.util.Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    override fun launchReceivedDeeplink(deeplinkUri: Uri?): Boolean {
        val deeplinkManager = delegate as DeeplinkStorage
        // The uri is not used. The call only marks the deferred link as checked and returns true
        // in every case.
        deeplinkManager.deferredLinkChecked = true
        return true
    }

    public override fun onInstallResult(result: Int, exception: Any?) {
        // Codes with no branch, such as 9, keep the initial text and fall through to the debug
        // log.
        var str = ""
        when (result) {
            1 -> {
                str = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                str = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                str = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                str = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                str = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                str = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        // Only codes 6, 7 and 8 log at error level with the exception. For these codes, exception
        // must be a Throwable or null, or the cast throws.
        if (result == 6 || result == 7 || result == 8) {
            Log.e("ProfileInstaller", str, exception as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        val diagnosticsReceiver = this.delegate as ProfileInstallReceiver
        // The result code is stored on the receiver whatever its value, including codes with no
        // name above.
        diagnosticsReceiver.resultCode = result
    }

    public override fun onError(id: String, cause: Exception) {
        // The id is ignored. The exception becomes the failure side of a ResultWrapper that
        // carries no result.
        val helper = ResultWrapper(null as EventResult?, cause)
        val listener = delegate as d_2
        listener.onResult(helper)
    }

    public override fun onFailure(th: Throwable?) {
        // Type 4 closes the delegate and ignores th; every other type passes th to the delegate's
        // b method.
        when (this.type) {
            4 -> (delegate as u0_2).close()
            else -> (delegate as h_2).b(th)
        }
    }

    public override fun onPostMessage(
        webView: WebView,
        webMessageBoundaryInterface: InvocationHandler,
        uri: Uri,
        z: Boolean,
        jsReplyProxyBoundaryInterface: InvocationHandler
    ) {
        val wMBI =
            CoroutineHelper.castTo(
                WebMessageBoundaryInterface::class.java,
                webMessageBoundaryInterface
            ) as WebMessageBoundaryInterface
        // Each port gets a new ImplHandle that holds the port cast to its boundary interface.
        val ports = wMBI.getPorts()
        val wMBIArr = arrayOfNulls<ImplHandle>(ports.size)
        for (i in ports.indices) {
            val handle = ImplHandle()
            handle.boundary =
                CoroutineHelper.castTo(WebMessagePortBoundaryInterface::class.java, ports[i]) as WebMessagePortBoundaryInterface
            wMBIArr[i] = handle
        }

        var wMVal: WebMessageValue? = null
        // Payload types other than 0 and 1 leave wMVal null, so the message is dropped at the null
        // check below.
        if (FeatureFlags.messagePayload.isSupported()) {
            val wPBI = CoroutineHelper.castTo(
                WebMessagePayloadBoundaryInterface::class.java,
                wMBI.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            when (wPBI.getType()) {
                0 -> wMVal = WebMessageValue(wPBI.getAsString())
                1 -> wMVal = WebMessageValue(wPBI.getAsArrayBuffer())
            }
        } else {
            // Apps that don't have access to WebMessagePayload will continue to get all values
            // converted to String
            wMVal = WebMessageValue(wMBI.getData())
        }

        if (wMVal == null) {
            return
        } else {
            val replyProxy = CoroutineHelper.castTo(
                JsReplyProxyBoundaryInterface::class.java,
                jsReplyProxyBoundaryInterface
            ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer receives a b_2 built from the reply proxy and the value 2, and its
            // result is cast to ConfigurationAction.
            val orCreatePeer = replyProxy.getOrCreatePeer(
                b_2(
                    replyProxy,
                    2
                )
            ) as ConfigurationAction
            // Forwards the delegate's e field, the view, the message value, the source uri, the
            // flag z and the reply peer to d0_2.a.
            d0_2.a(
                (delegate as a0_2).e as d0_2, webView, wMVal,
                uri, z, orCreatePeer
            )
        }
    }

    public override fun onSuccess(id: String, responseModel: EventResult) {
        val helper = ResultWrapper(responseModel, null)
        val listener = delegate as d_2
        listener.onResult(helper)
    }

    override fun supportedFeaturesArray(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun t(view: View, insets: e2_2): e2_2 {
        // Type 18 copies three inset values into the delegate and returns the insets unchanged.
        // Every other type treats the delegate as a CoordinatorLayout.
        return when (type) {
            18 -> {
                (delegate as InsetsState).apply {
                    firstInset = insets.a()
                    secondInset = insets.b()
                    thirdInset = insets.c()
                    applyInsets()
                }
                insets
            }
            else -> {
                val b2 = insets.a
                var applied = insets
                val ninePatchMedia = delegate as CoordinatorLayout
                // Nothing is redone when equal insets arrive again, so repeated dispatch causes no
                // extra layout request.
                if (ninePatchMedia.q != insets) {
                    ninePatchMedia.q = insets
                    ninePatchMedia.r = insets.d() > 0
                    // Drawing stays enabled when insets.d() is positive or the layout has a
                    // background.
                    ninePatchMedia.setWillNotDraw(!ninePatchMedia.r && ninePatchMedia.background == null)
                    // Children are offered the insets only when insets.a.o() is false. A child
                    // takes part only if it fits system windows and has a behavior.
                    if (!b2.o()) {
                        val childCount =
                            ninePatchMedia.childCount
                        for (i in 0 until childCount) {
                            val view2: View =
                                ninePatchMedia.getChildAt(i)
                            val behavior = (view2.layoutParams as CoordinatorLayoutParams).behavior
                            if (view2.fitsSystemWindows && behavior != null) {
                                // Each behavior gets what the ones before it left unconsumed.
                                applied = behavior.onApplyWindowInsets(ninePatchMedia, view2, applied)
                                // Stops at the first behavior whose returned insets report o() as
                                // true, so later children are not offered anything.
                                if (applied.a.o()) {
                                    break
                                }
                            }
                        }
                    }
                    ninePatchMedia.requestLayout()
                }
                // Returns what the last behavior returned. If no behavior ran, or the insets were
                // unchanged, the original insets are returned.
                applied
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(str: String): Any? {
        val options = delegate as CipherProviderHolder
        // Providers are tried in this order and any that are not installed are skipped; the first
        // getInstance call that succeeds is returned.
        val strArr = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val arrayList = ArrayList<Provider>()
        for (number in strArr) {
            val input = Security.getProvider(number)
            if (input != null) {
                arrayList.add(input)
            }
        }
        val iterator = arrayList.iterator()
        // Only the first failure is kept in e. If every provider fails or none is installed,
        // getInstance is called with a null provider and any exception it throws propagates.
        var e: Exception? = null
        while (iterator.hasNext()) {
            val provider = iterator.next()
            try {
                return options.getInstance(str, provider)
            } catch (e2: Exception) {
                if (e == null) {
                    e = e2
                }
            }
        }
        return options.getInstance(str, null)
    }

    fun cancelRequests(cause: CancellationException) {
        val requestQueue = this.delegate as RequestQueue
        val size = requestQueue.size
        // Continuations are copied into an array first, so the loop does not read the queue while
        // the cancellations run.
        val continuations = Array(size) { (requestQueue.items[it] as RequestEntry).continuation }
        for (continuation in continuations) {
            continuation.cancel(cause)
        }
        // After cancelling, the queue must be empty. Any entry left makes
        // StateChecks.throwIllegalState run with this message.
        if (requestQueue.size == 0) {
            return
        }
        StateChecks.throwIllegalState("uncancelled requests present")
    }

    fun registerWindowLayoutListener(
        obj: Any?,
        classReference: e_2,
        activity: Activity,
        windowLayoutCallback: WindowLayoutCallback
    ): MethodBinding {
        // The proxy implements the Consumer type loaded by the delegate class loader, so obj's
        // reflectively found methods accept it. MethodTarget is the invocation handler built from
        // the class reference and the callback.
        val handler = MethodTarget(classReference, windowLayoutCallback)
        val proxy = Proxy.newProxyInstance(
            delegate as ClassLoader,
            arrayOf(loadConsumerClass()),
            handler
        )
        // obj must be non-null. getMethod throws NoSuchMethodException if obj has no
        // addWindowLayoutInfoListener(Activity, Consumer).
        obj!!.javaClass.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java,
            loadConsumerClass()
        ).invoke(obj, activity, proxy)
        val method: Method = obj.javaClass.getMethod(
            "removeWindowLayoutInfoListener",
            loadConsumerClass()
        )
        // The binding keeps the remove method, the target and the same proxy instance that was
        // registered, which is the instance the remove call needs.
        return MethodBinding(method, obj, proxy)
    }

    fun release() {
        delegate as v_2
    }

    val buffer2: ByteBuffer
        get() {
            return (this.delegate as Image.Plane).buffer
        }

    public override fun onError(id: String, responseModel: EventResult) {
        // The response's status code, message and body are wrapped in a ResponseErrorException and
        // delivered as the failure.
        val exception = ResponseErrorException(responseModel.statusCode, responseModel.message, responseModel.body)
        val helper = ResultWrapper(null as EventResult?, exception)
        val listener = delegate as d_2
        listener.onResult(helper)
    }

    public override fun onSuccess(deferredDeeplink: Any?) {
        // Type 4 only casts the value to Void? and does nothing else. Other types complete the
        // delegate through a, and if that throws, the same delegate receives the throwable through
        // b.
        when (this.type) {
            4 -> deferredDeeplink as Void?
            else -> {
                val completer = delegate as h_2
                try {
                    completer.a(deferredDeeplink)
                } catch (e1: Throwable) {
                    completer.b(e1)
                }
            }
        }
    }
}
