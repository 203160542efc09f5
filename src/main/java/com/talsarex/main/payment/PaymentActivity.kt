/*
 * Hosts a WebView that runs one payment flow, using a GET or POST mode left in a shared options
 * cache before launch. Dependencies are injected when the context becomes available during
 * super.onCreate, which createWithSavedStateHolder calls, so they are usable right after it. If no
 * mode is cached, the activity logs an exception, tells the payment plugin the browser closed,
 * reopens the main screen when needed, and finishes. Otherwise the WebViewClient observes the
 * flow, and a back press also reports the browser as closed.
 */
package com.talsarex.main.payment

import app.lifecycle.ActivityTracker
import screen.ScreenHost as RootActivityMarker
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.splash.WebViewBinding
import com.talsarex.main.ui.MainActivity
import component.ComponentManagerProvider
import managers.ComponentManager
import kotlinx.coroutines.launch
import app.preferences2.Logger2
import app.payment.PaymentActivityInjector
import app.payment.PaymentState
import paymentdomain.PaymentOptionsCache
import app.plugin.PluginProvider
import holders.NotificationPayloadParser as SavedStateHolder
import factories.ViewModelFactories
import app.payment.webview.PaymentWebViewClient

class PaymentActivity : BaseActivity(1), ComponentManagerProvider {

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)
    }

    var savedStateHolder: SavedStateHolder? = null

    /** Initialisierung **/
    lateinit var paymentState: PaymentState
    private val binding: WebViewBinding by lazy {
        WebViewBinding.inflate(layoutInflater)
    }
    lateinit var pluginProvider: PluginProvider
    lateinit var paymentWebViewClient: PaymentWebViewClient
    lateinit var paymentOptionsCache: PaymentOptionsCache


    companion object {}

    override fun onBackPressed() {
        // Tells the web side before the activity is popped, so a manual back press is reported the
        // same way as an aborted launch.
        paymentPlugin()?.notifyBrowserClosed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first. It calls super.onCreate, which fires the context-available listener
        // that injects paymentOptionsCache, pluginProvider and paymentWebViewClient, and all three
        // are used below.
        createWithSavedStateHolder(savedInstanceState)

        window?.let {
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = true
        }

        // The cached init mode is consumed once
        val paymentInitMode = paymentOptionsCache.value as PaymentInitMode?
        paymentOptionsCache.value = null
        if (paymentInitMode == null) {
            val launchData = intent.data?.toString()
            Logger2.recordException(
                "PaymentActivity",
                IllegalArgumentException("Payment init mode cannot be null, aborting. Launch data: $launchData")
            )
            paymentPlugin()?.notifyBrowserClosed()
            startMainActivityIfNeeded()
            finish()
            return
        }

        setContentView(binding.root)
        with(binding.webView) {
            // The settings are applied before loading, so the first request already carries the
            // mode's user agent and can run JavaScript.
            webViewClient = paymentWebViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = paymentInitMode.userAgent
            when (paymentInitMode) {
                is PaymentInitMode.Get -> loadUrl(paymentInitMode.url)
                is PaymentInitMode.Post -> postUrl(paymentInitMode.url, paymentInitMode.data.toByteArray())
            }
        }

        // Only a Get mode with keepBrowserOpen true gives false. A Get with keepBrowserOpen false,
        // and every Post, gives true.
        val closeOnCompletion = (paymentInitMode as? PaymentInitMode.Get)?.keepBrowserOpen?.not() ?: true
        // Runs in lifecycleScope, so observation stops when the activity is destroyed.
        lifecycleScope.launch {
            paymentWebViewClient.observePaymentFlow(this@PaymentActivity, closeOnCompletion)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the view model creation extras held by the saved state holder
        savedStateHolder?.extras = null
    }

    /** Dagger Initialisierung **/
    private val componentManagerLock = Any()

    @Volatile
    private var componentManagerInstance: ComponentManager? = null

    /**
     * Uses double-checked locking. The volatile read skips the lock once the instance is set, and
     * the second check inside the lock stops two threads from each building a ComponentManager.
     */
    fun componentManager(): ComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    var injected = false

    fun createWithSavedStateHolder(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is ComponentManagerProvider) {
            val holder = componentManager().savedStateHandleHolder()
            savedStateHolder = holder
            // Creation extras are stored only when the holder reports itself invalid, and
            // onDestroy clears them again.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    init {
        // Fires inside super.onCreate, before onCreate reads any injected field.
        addOnContextAvailableListener {
            if (!injected) {
                (generatedComponent() as PaymentActivityInjector).injectPaymentActivity(this)
            }
        }
    }

    /**
     * Returns null when the provider has no PaymentPlugin instance, which is why callers use safe
     * calls.
     */
    fun paymentPlugin(): PaymentPlugin? = pluginProvider.getPluginInstance(PaymentPlugin::class) as PaymentPlugin?

    /**
     * Startet die MainActivity - nur dann, wenn die MainActivity nicht im Activity Stack ist
     */
    fun startMainActivityIfNeeded() {
        // MainActivity is started only when no tracked activity class is a subclass of the root
        // marker, so a second main screen is not stacked.
        val noTaskFound = ActivityTracker.activityClasses.none {
            RootActivityMarker::class.java.isAssignableFrom(it)
        }

        if (noTaskFound) {
            with(
                Intent(
                    this,
                    MainActivity::class.java
                )
            ) {
                startActivity(this)
            }
        }
    }

}
