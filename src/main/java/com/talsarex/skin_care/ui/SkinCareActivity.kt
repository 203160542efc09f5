/*
 * Hosts the skin-analysis flow around a SylaRexViewModel, with members injected inside the
 * super.onCreate call that setupInjection makes. onCreate then connects the view model to injected
 * helpers for permission requests, events, insets and locale, and also to system volume changes.
 * SkinCareContent turns error states from analysisStatus into navigation on the controller created
 * in setContent. onStop stops the camera bridge, and onDestroy releases resources before it
 * unregisters the volume observer.
 */
package com.talsarex.skin_care.ui

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.d_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import analysisstate.OverlayError
import analysisstate.OverlayNotice
import analysisstate.OverlayWarning
import analysisstate.ScreenError
import analysisstate.SkinAnalysisState

import audio.VolumeObserver

import base.BaseActivity

import com.talsarex.base.locale.AppLocale

import tracking.TrackableScreen
import app.datalayer.Tracker

import component.ComponentManagerProvider

import app.consent.ConsentManager

import factories.ViewModelFactories

import androidx.navigation.NavHostController

import holders.NotificationPayloadParser

import javax.inject.Inject

import kotlinx.coroutines.launch

import managers.ComponentManager

import app.permission.PermissionRequester

import app.tordelio.SylaRexViewModel
import app.ui.compose.ActivityMembersInjector

class SkinCareActivity : BaseActivity(), TrackableScreen, ComponentManagerProvider {

    private var extrasHolder: NotificationPayloadParser? = null
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock: Any = Any()
    var injected: Boolean = false

    companion object

    @Inject
    lateinit var stateHelper: PermissionRequester

    @Inject
    lateinit var uiStateHolder: Tracker

    @Inject
    lateinit var appLocale: AppLocale

    @Inject
    lateinit var insetsController: d_2

    @Inject
    lateinit var ratingHelper: ConsentManager

    /**
     * Injected, but setContent overwrites it with the controller from rememberNavController, and
     * that controller is the one SkinCareContent navigates.
     */
    @Inject
    lateinit var eventLogger: NavHostController

    private var volumeObserver: VolumeObserver? = null
    /**
     * Resolved on the first getViewModel call through the defaultViewModelProviderFactory
     * override.
     */
    private val viewModelLazy = viewModels<SylaRexViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. Each result is passed to the view model.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        getViewModel().onActivityResult(it)
    }

    init {
        addOnContextAvailableListener {
            if (!injected) {
                ActivityMembersInjector(this, 1).injectMembers(this)
            }
        }
    }

    override val expectingWebNavigation: Boolean
        get() = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(
            this,
            super.defaultViewModelProviderFactory,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        setupInjection(savedInstanceState)

        // Permission requests from the view model are launched through stateHelper and
        // resultLauncher for as long as lifecycleScope lives.
        lifecycleScope.launch {
            getViewModel().collectPermissionRequests(stateHelper, resultLauncher)
        }

        getViewModel().events.observe(this) {
            ratingHelper.onEvent(it)
        }

        // A cancelled no-permission screen closes the analysis.
        getViewModel().finishedEvent.observe(this) {
            if (it) finish()
        }

        lifecycleScope.launch {
            getViewModel().collectInsets(insetsController)
        }

        lifecycleScope.launch {
            getViewModel().collectLocale(appLocale)
        }

        // With as?, a missing audio service gives null. In that case no observer is registered, no
        // volume is collected and volumeControlStream is left unchanged.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        volumeObserver = audioManager?.let {
            val observer = VolumeObserver(it)
            // notifyForDescendants is true, so a change to any URI under Settings.System reaches
            // the observer, not only the volume entries.
            applicationContext.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                observer,
            )

            lifecycleScope.launch {
                observer.volumeChanges.collect { volume ->
                    getViewModel().onVolumeChanged(volume)
                }
            }

            // The hardware volume keys then adjust the music stream while this activity is in the
            // foreground.
            volumeControlStream = AudioManager.STREAM_MUSIC
            observer
        }

        setContent {
            // The skin-analysis NavHost (b_2.i → hk.a_2) on the controller that SkinCareContent navigates.
            eventLogger = androidx.navigation.compose.rememberNavController()
            com.google.common.util.concurrent.b_2.i(eventLogger, getViewModel(), androidx.compose.runtime.currentComposer, 0)
            SkinCareContent(eventLogger)
        }
    }

    override fun onDestroy() {
        releaseResources()
        // Null when onCreate found no AudioManager, in which case there is nothing to unregister.
        volumeObserver?.let {
            applicationContext.contentResolver.unregisterContentObserver(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the camera stops whenever the activity leaves view, not only on
        // destroy.
        getViewModel().cameraBridge.stop()
    }

    @Composable
    fun SkinCareContent(eventLogger: NavHostController) {
        // Starts as null, and the effect below ignores null until the first state arrives.
        val analysisState: SkinAnalysisState? by getViewModel().analysisStatus.collectAsState(null)
        // Keyed on the state, so the effect reruns only for a state that differs by equals. For
        // example, an OverlayWarning navigates to the overlay route and a ScreenError navigates to
        // the error-screen route. A repeat of an equal state does not navigate again.
        LaunchedEffect(analysisState) {
            analysisState?.let {
                when (it) {
                    is OverlayError,
                    is OverlayWarning,
                    is OverlayNotice,
                    -> {
                        eventLogger.navigate("skin_analysis_with_error_overlay", null)
                    }

                    is ScreenError -> {
                        eventLogger.navigate("skin_analysis_error_screen", null)
                    }

                    else -> {
                        // No-op
                    }
                }
            }
        }
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ComponentManager {
        // Same double-checked locking as the volatile field needs: the lock is taken only while
        // the manager is still null.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun getViewModel(): SylaRexViewModel {
        return viewModelLazy.value
    }

    fun setupInjection(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hand the creation extras to the holder while it still needs them
        if (application is ComponentManagerProvider) {
            val holder = getComponentManager().getExtrasHolder()
            extrasHolder = holder
            if (holder.needsExtras()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    fun releaseResources() {
        super.onDestroy()
        extrasHolder?.extras = null
    }
}
