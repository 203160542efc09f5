/*
 * Runs one small action per instance, picked by caseId, through the zero-argument invoke(). The
 * constructor hands arity, receiver, receiver type, name, signature and the start and end values
 * to the superclass, and keeps id as caseId. Each branch casts the shared receiver to the type it
 * needs and then calls into it; cases 14 to 16 read only the current thread. Case 2 backs up the
 * app locale into the preferences before it applies a custom storefront, and case 3 reads that
 * backup to restore the locale.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import androidx.activity.OnBackPressedDispatcher
import app.activity.updateEnabledCallbacks
import app.compose2.ForcedUpdateViewModel
import app.discover.DiscoverProductsViewModel
import androidx.room.RoomDatabase
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import app.locale.Country
import app.locale.Language
import app.makeup2.MakeupViewModel
import app.makeup.session.CameraController
import app.preferences2.Logger2
import app.preferences2.UrlValidator
import app.products.ProductsViewModel
import kotlinx.serialization.json.Json
import app.startup3.RouteLoadTracker
import app.startup3.WarmResumeTracker
import app.ui.compose.StorefrontSettingsViewModel
import app.ui.compose.saveStorefrontConfigCoroutine
import app.weburl.AppUrlUtils
import app.ui.compose2.LooksViewModel
import consent.DeviceIdProvider
import talsatra.LocaleChangeDetector
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable

// Several bound function references share this class; caseId selects the target.
class FunctionReferenceInvoker(arity: Int, receiver: Any, receiverType: Class<*>, functionName: String, signature: String, start: Int, end: Int, id: Int) : kotlin.jvm.internal.i_2(arity, receiver, receiverType, functionName, signature, start, end), () -> Any? {
    /**
     * Set once in init and never changed, so an instance always runs the same branch of invoke().
     */
    val caseId: Int
    init {
        this.caseId = id
    }

    /**
     * The result depends on the branch: Unit, a Boolean thread test, a nullable content-capture
     * wrapper, or whatever the called method returns. If the receiver does not match the type the
     * branch casts to, the cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val holder = receiver as FocusableNode
                holder.requestFocus()
            }
            1 -> {
                val account = receiver as Activity
                account.finish()
                kotlin.Unit
            }
            2 -> {
                // Any IllegalStateException from the URL or locale checks reaches the caller of
                // invoke(). Nothing is written to the preferences until all three checks pass.
                this@FunctionReferenceInvoker.applyCustomStorefront()
            }
            3 -> {
                val svm = receiver as StorefrontSettingsViewModel
                val prefs = svm.prefs
                // The custom storefront is cleared even when there is no locale backup. The
                // restore and the restart happen only when the backup decodes to a non-null
                // locale.
                prefs.customStorefront = null

                // restore the locale that was backed up before the custom storefront was applied
                val json = prefs.preferences.getString(prefs.keys.backupLocale, null)
                // The serializer is nullable, so a stored JSON null decodes to null and the
                // restore is skipped, just as it is when the key is missing.
                val restoredLocale = json?.let { Json.decodeFromString(AppLocale.serializer().nullable, it) }
                if (restoredLocale != null) {
                    svm.applyUserSelectedLocaleUseCase.saveLocale(restoredLocale)
                    prefs.backupLocale = null
                    svm.restartProcessUseCase.scheduleJob(100L)
                }
                kotlin.Unit
            }
            4 -> {
                val vm2 = receiver as OnBackPressedDispatcher
                vm2.updateEnabledCallbacks()
                kotlin.Unit
            }
            5 -> {
                // Same body as case 4, so both ids give the same behaviour.
                val vm2 = receiver as OnBackPressedDispatcher
                vm2.updateEnabledCallbacks()
                kotlin.Unit
            }
            6 -> {
                val activity = receiver as Activity
                activity.finish()
            }
            7 -> {
                val connection = receiver as RoomDatabase
                // Room keeps the scope, the tracker and the connection manager private: its public
                // close() cancels the scope first, then stops the invalidation tracker and closes
                // the connections.
                connection.close()
                kotlin.Unit
            }
            8 -> {
                val vm = receiver as Activity
                // ACTION_VIEW on the store listing URL. startActivity throws
                // ActivityNotFoundException when no app can handle the intent.
                val uri = Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APPLICATION_ID"))
                vm!!.startActivity(uri)
                kotlin.Unit
            }
            9 -> {
                val vm = receiver as ForcedUpdateViewModel

                // Opens the listing through the view model's use case (AppStoreLinks).
                vm.openAppStore()
                kotlin.Unit
            }
            10 -> {
                val viewModel = receiver as ForcedUpdateViewModel
                // The skip runs before the onClose callback, so the skip has been handled before
                // the caller closes the screen.
                viewModel.skipUpdateAndExit()
                viewModel.onClose.invoke()
                kotlin.Unit
            }
            11 -> {
                val vm = receiver as DiscoverProductsViewModel
                vm.fetchDiscoverProducts()
                kotlin.Unit
            }
            12 -> {
                val activity = receiver as Activity
                activity.finish()
                kotlin.Unit
            }
            13 -> {
                val view = receiver as View
                // The content-capture importance flag is set only on API 30 and above. The session
                // lookup below runs on every API level.
                if (Build.VERSION.SDK_INT >= 30) {
                    androidx.core.view.ViewCompat.setImportantForContentCapture(view, 1)
                }
                val contentCaptureSession = view.contentCaptureSession
                // Returns a compat wrapper around the view's session, or null when the view has no
                // session.
                if (contentCaptureSession != null) androidx.core.view.contentcapture.ContentCaptureSessionCompat.toContentCaptureSessionCompat(contentCaptureSession, view) else null
            }
            14 -> {
                val v = Thread.currentThread().name
                // True only on threads whose name starts with this prefix, for example "Firebase
                // Background Thread #2". Case 15 tests the same way against the blocking-thread
                // prefix.
                v.startsWith("Firebase Background Thread #")
            }
            15 -> {
                val v = Thread.currentThread().name
                v.startsWith("Firebase Blocking Thread #")
            }
            16 -> {
                val looper = Looper.getMainLooper()
                // True when the caller is on any thread other than the main looper's thread.
                !looper.isCurrentThread
            }
            17 -> {
                val reader = receiver as TextContextMenuDataProvider
                reader.data()
            }
            18 -> {
                val activity = receiver as Activity
                activity.finish()
                kotlin.Unit
            }
            19 -> {
                val v = receiver as RouteLoadTracker
                val id = v.pendingTimer
                // Nothing is reported when no load is pending. Clearing pendingTimer afterwards
                // keeps a later ceiling hit from reporting the same load twice.
                if (id == null) {

                } else {
                    Logger2.debug("RouteLoadTracker",
                        "onCeilingReached: onRouteReady never arrived within the ceiling — " +
                                "reporting timed-out ROUTE_LOAD")

                    val timeoutMs = 15000L
                    // The load is recorded with the fixed 15000 ms ceiling as its duration, not
                    // the time that actually passed.
                    v.record(id, timeoutMs)
                    v.pendingTimer = null
                }
                kotlin.Unit
            }
            20 -> {
                val vm2 = receiver as WarmResumeTracker
                var timeoutMs = 10000L
                var extras = mapOf("timedOut" to "true")
                Logger2.debug("WarmResumeTracker",
                    "onCeilingReached: no redraw happened within the ceiling — " +
                            "reporting timed-out WARM_RESUME")

                // The duration reported is the 10000 ms ceiling, and the "timedOut" extra marks it
                // as a timeout.
                vm2.record(timeoutMs, extras)

                // Removing the pending ceiling runnable and clearing resumeStart ends this resume
                // measurement, so it cannot report again.
                vm2.handler.removeCallbacks(vm2.ceiling)
                vm2.resumeStart = null

                val observer = vm2.observer
                val listener = vm2.drawListener
                if (observer != null && listener != null) {
                    // removeOnDrawListener is called only while the observer is alive. The
                    // references below are dropped either way.
                    if (observer.isAlive) {
                        observer.removeOnDrawListener(listener)
                    }
                }
                vm2.observer = null
                vm2.drawListener = null
                kotlin.Unit
            }
            21 -> {
                val vm2 = receiver as MakeupViewModel
                // Lowers the intensity by one 0.1 step. Case 22 raises it by the same step.
                vm2.adjustIntensity(-0.1f)
            }
            22 -> {
                val vm2 = receiver as MakeupViewModel
                vm2.adjustIntensity(0.1f)
            }
            23 -> {
                val vm2 = receiver as MakeupViewModel
                val makeupVm = vm2.makeupSession
                val value = makeupVm.errorState.value
                if (value != null) {
                    // recover according to the severity of the current error
                    when (value.errorSeverity.ordinal) {
                        // Ordinal 0 restarts the session. Ordinal 1 restarts the camera engine and
                        // resumes. Ordinal 2 takes no recovery action.
                        0 -> makeupVm.start()
                        1 -> {
                            val handle = makeupVm.engine
                            // Without a camera handle the restart is skipped, but resume
                            // still runs.
                            if (handle != null) {
                                (handle as CameraController).makeupEngine.startRunningWithCamera(makeupVm.context)
                            }
                            makeupVm.resume()
                        }
                        2 -> {
                        }
                    }
                    // The recovering flag and the stored error are cleared after any of the three
                    // severities. When no error is stored, nothing happens at all.
                    makeupVm.isRecovering = false
                    makeupVm.errorState.update { null }
                }
                kotlin.Unit
            }
            24 -> {
                val vm2 = receiver as LooksViewModel
                // The reload goes through the action queue on viewModelScope, not straight to
                // reload(). Case 25 has the same body.
                vm2.actionQueue.enqueue(vm2.viewModelScope) { vm2.reload() }
                kotlin.Unit
            }
            25 -> {
                val vm2 = receiver as LooksViewModel
                vm2.actionQueue.enqueue(vm2.viewModelScope) { vm2.reload() }
                kotlin.Unit
            }
            26 -> {
                val vm2 = receiver as DiscoverProductsViewModel
                val action = vm2.retryAction
                if (action != null) {
                    // Does nothing when no retry action has been stored.
                    action()
                }
                kotlin.Unit
            }
            27 -> {
                val vm2 = receiver as ProductsViewModel
                vm2.loadProducts()
            }
            else -> {
                // Every caseId outside 0 to 27 lands here, negative values included, so the
                // receiver must be a LocaleChangeDetector.
                val vm2 = receiver as LocaleChangeDetector
                val setupFlow = vm2.updateTenantSelectionUseCase
                // This also branches on ordinal. For 1 setup proceeds as it is. For 2 a fresh
                // device id is stored and push consent is withdrawn before proceeding. Any other
                // value calls onUnchanged.
                when (vm2.resolveLocaleChange().ordinal) {
                    1 -> {
                        setupFlow.handleLogout()
                    }
                    2 -> {
                        val repo = vm2.trackingUseCase.pushPreferences
                        val id = DeviceIdProvider.create()
                        // apply() queues the write in the background. The new device id is put in
                        // place before push is disabled and before logout.
                        val latch = repo.sharedPreferences.edit()
                        latch.putString(repo.keys.deviceId, id)
                        latch.apply()

                        vm2.handleZenvotoConsentChangeUseCase.setPushEnabled(false)
                        setupFlow.handleLogout()
                    }
                    else -> {
                        vm2.onUnchanged.invoke()
                    }
                }
                kotlin.Unit
            }
        }
    }

    /**
     * The checks run in this order: the URL must start with "http", then pass urlValidator, then
     * the locale must be valid. The first one that fails throws, and nothing has been saved at
     * that point.
     */
    private fun applyCustomStorefront() {
        val vm = receiver as StorefrontSettingsViewModel
        val pref = vm.prefs
        val appLocaleFlow = vm.uiState

        val url = appLocaleFlow.value.webBaseUrl

        val startsWithHttp = url.startsWith("http")
        if (!startsWithHttp) throw IllegalStateException("no valid URL is set")

        val validUrl = vm.urlValidator.isValid(url)
        if (!validUrl) throw IllegalStateException("no valid URL is set")

        val config: CustomStorefrontConfig
        val locale = appLocaleFlow.value.locale
        // Both the country and the language must differ from DEFAULT. A locale with a real country
        // but the default language is still rejected.
        val hasValidLocale = Country.DEFAULT != locale.country && Language.DEFAULT != locale.language
        if (!hasValidLocale) throw IllegalStateException("no valid locale is set")
        // Saves the current app locale before it is replaced, so that case 3 can restore it later.
        pref.backupLocale = pref.appLocale
        val configLocale = appLocaleFlow.value.locale
        // When restBaseUrl is null, the REST base is built from webBaseUrl with AppUrlUtils.
        config = CustomStorefrontConfig(appLocaleFlow.value.webBaseUrl, appLocaleFlow.value.restBaseUrl ?: AppUrlUtils.buildAppBaseUrl(appLocaleFlow.value.webBaseUrl), configLocale)
        // The config is stored as JSON under customStorefront, and the locale is saved right after
        // it.
        Json.encodeToString(CustomStorefrontConfig.serializer(), config).also { pref.customStorefront = it }
        vm.applyUserSelectedLocaleUseCase.saveLocale(configLocale)

        (vm.viewModelScope.launch {
            vm.saveStorefrontConfigCoroutine(config)

            // The restart is requested 200 ms after the config has been saved.
            delay(200)
            // Runs only if the scope is still active after the save and the 200 ms delay. If the
            // view model is cleared first, cancelling the scope means no restart is scheduled.
            vm.restartProcessUseCase.scheduleJob(100L)
        })
    }
}
