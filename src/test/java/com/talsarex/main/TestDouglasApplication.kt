package com.talsarex.main

import android.content.ContentProvider
import app.base2.AppProvider
import app.lifecycle.ActivityTracker
import androidx.lifecycle.ViewModelProvider
import com.karumi.dexter.Dexter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowWebView

/**
 * The application Robolectric starts in tests (it looks for "Test" + the manifest's application class). It sets up
 * what a device has before Application.onCreate:
 * - the manifest's content providers (FirebaseInitProvider, WorkManager's and the lifecycle start-up): a device
 *   creates them first, Robolectric only after onCreate (robolectric#8461);
 * - an installed WebView package, which the Capacitor bridge checks, and the store that installed the app;
 * - an uncaught-exception handler that prints: the crash reporter otherwise ends the JVM on a background failure;
 * - itself as the process's application in AppProvider, which keeps the first one it is asked for: Robolectric makes a
 *   new application for each test where a device starts a new process;
 * - no current activity nor nav controller in ActivityTracker, no push-inbox tracker in ZenvotoContactTracker and no shared
 *   AndroidViewModelFactory (it keeps the first application it was given), as in a new process (the last test's ones stay
 *   there otherwise); no permission-library (Dexter) instance either, which would keep a request nobody answered in
 *   progress and refuse the next one, nor local-broadcast manager, whose receivers (the last test's web events receiver)
 *   would get this test's events;
 * - Compose's UI dispatchers (the main one, which hands snapshot changes to the compositions, and the thread's, which runs
 *   their frames) are made once a process: a dispatch that one had posted went with the last test's looper queue, and it
 *   would wait for it forever, so no state change would reach a composition. They start with nothing posted, as in a new
 *   process, and run what they hold;
 * - window recomposers whose infinite animations (a sheet's or a text field's) wait instead of asking for a frame every
 *   frame, so that settle() ends while one is shown, as it does in Compose's own test rule.
 */
class TestDouglasApplication : DouglasApplication() {
    override fun onCreate() {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error") }
        listOf("currentActivity", "currentViewModel").forEach { ActivityTracker.javaClass.getDeclaredField(it).apply { isAccessible = true }.set(ActivityTracker, null) }
        app.zenvoto.ZenvotoContactTracker.instance = null
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).forEach { context ->
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext) {}
        }
        @OptIn(InternalComposeUiApi::class)
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
        AppProvider.applicationLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(AppProvider.applicationLazy, this)
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach { info ->
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
            info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            versionName = "120.0.6099.0"
        })
        shadowOf(packageManager).setInstallSourceInfo(packageName, "com.android.vending", "com.android.vending")
        super.onCreate()
    }
}

private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}
