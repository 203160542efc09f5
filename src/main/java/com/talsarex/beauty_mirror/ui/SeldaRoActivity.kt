/*
 * Hosts the beauty mirror: on create it injects dependencies, starts the makeup session, picks a
 * variant id from the intent and sets the Compose content, and it forwards pause, resume and
 * destroy events to the injected MakeupController. The MakeupViewModel is created lazily from an
 * activity-scoped store, factory and creation extras. CameraPermissionContent holds a three-valued
 * permission state that chooses between the beauty buttons, a no-permission page with a settings
 * screen, and nothing. A lazily built ComponentManager supplies the generated component and a
 * holder whose creation extras are set in onCreate and cleared in onDestroy.
 */
package com.talsarex.beauty_mirror.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.camera.core.d_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.actions.MirrorVariant
import base.BaseActivity
import app.beauty.MakeupController
import app.seldaro.lambda.ActivityViewModelSource
import app.seldaro.lambda.MirrorScreenContent
import app.callbacks.BeautyButtons
import app.compose.ApiClientHost
import app.datalayer.Tracker
import factories.ViewModelFactories
import androidx.compose.material3.Scaffold
import app.makeup.session.DefaultCameraHandle as MakeupEngineImpl
import app.makeup.session.MakeupSession
import app.makeup2.MakeupViewModel
import managers.ComponentManager
import app.onboarding.compose.OnboardingContentLambda
import androidx.lifecycle.Lifecycle
import component.ComponentManagerProvider
import holders.NotificationPayloadParser
import app.ui.seldaro.SeldaRoPageView
import app.ui.compose.ActivityMembersInjector
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import app.theme2.ColorPalette
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R
import java.util.Locale
import app.utils2.Utils
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity that hosts the beauty mirror try-on experience.
 */
class SeldaRoActivity() : BaseActivity(), ComponentManagerProvider {

    // Injected dependencies
    lateinit var makeupSession: MakeupSession
    /**
     * Receives ON_PAUSE, ON_RESUME and ON_DESTROY from the matching activity callbacks, each sent
     * before the matching super call runs.
     */
    lateinit var updateEngineLifecycleUseCase: MakeupController
    lateinit var sessionHelper: Tracker
    /**
     * The view model is built on the first read of the delegate's value, not when the activity is
     * constructed, so the producers run only after the activity exists.
     */
    val viewModelDelegate = ViewModelLazy(
        viewModelClass = MakeupViewModel::class,
        storeProducer = ActivityViewModelSource(this, 1) as () -> ViewModelStore,
        factoryProducer = ActivityViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
        extrasProducer = ActivityViewModelSource(this, 2) as () -> CreationExtras
    )

    // Mirror variant from intent; updated in onNewIntent
    val variantState = mutableStateOf<MirrorVariant?>(null)

    /**
     * The engine hears about the change before super runs; with no engine yet, only super runs. A
     * non-null engine must be a MakeupEngineImpl for the cast to succeed.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        // Let the makeup engine react to the new configuration
        val session = makeupSession
        val engine = session.engine
        if (engine != null) {
            (engine as MakeupEngineImpl).makeupEngine.onConfigurationChanged(session.context)
        }
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: it runs super.onCreate, which dispatches the context-available listener
        // registered in init before makeupSession is read below.
        injectOnCreate(savedInstanceState)

        // UNDISPATCHED on Main runs start() at once inside this call, up to its first suspension,
        // instead of posting it; the rest resumes on the main thread and is cancelled with the
        // lifecycle scope.
        lifecycleScope.launch(
            context = Dispatchers.Main,
            start = CoroutineStart.UNDISPATCHED,
        ) {
            makeupSession.start()
        }

        // A present id gets a prefix, so "abc" becomes "ProductVariants/abc"; a missing extra
        // falls back to "LookOfTheMonth".
        val rawId = intent.getStringExtra("variantId")
        val resolvedVariantId = rawId
            ?.let { "ProductVariants/$it" }
            ?: "LookOfTheMonth"

        // onNewIntent does not rebuild this content; it only writes variantState.
        val mirrorScreenContent = MirrorScreenContent(this, resolvedVariantId)

        setContent {
            mirrorScreenContent()
        }
    }

    /**
     * clearCreationExtras runs super.onDestroy and then nulls the holder's extras, so the engine
     * gets ON_DESTROY before either.
     */
    public override fun onDestroy() {
        updateEngineLifecycleUseCase.onSessionEvent(Lifecycle.Event.ON_DESTROY)
        clearCreationExtras()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent() calls see the new extras.
        setIntent(intent)

        val newId = intent.getStringExtra("variantId")
        // A null or blank id leaves the current variant unchanged; otherwise the raw id, without
        // the prefix added in onCreate, replaces it and recomposes readers of variantState.
        if (!newId.isNullOrBlank()) {
            variantState.value = MirrorVariant(variantId = newId)
        }
    }

    public override fun onPause() {
        updateEngineLifecycleUseCase.onSessionEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    public override fun onResume() {
        updateEngineLifecycleUseCase.onSessionEvent(Lifecycle.Event.ON_RESUME)
        super.onResume()
    }

    /**
     * The state starts as true or null from d_2.E, and afterwards only the launcher callbacks and
     * the settings return path change it.
     */
    @Composable
    fun CameraPermissionContent(
        variantId: String?,
        viewModel: MakeupViewModel,
        variant: MirrorVariant?,
        onShowJsError: () -> Unit,
        onOpenBottomSheet: (String?) -> Unit,
        onTapCapture: () -> Unit
    ) {
        val context = LocalContext.current

        // null = still requesting, true = granted, false = denied
        val hasCameraPermission = remember { mutableStateOf<Boolean?>(value = if (d_2.E(context)) true else null) }

        // Remembered so the same lambdas are handed to the launcher on every recomposition.
        val onPermissionGranted = remember { { hasCameraPermission.value = true } }
        val onPermissionDenied = remember { { hasCameraPermission.value = false } }

        // Register permission launcher and auto-request on first composition
        val cameraPermissionLauncher = d_2.J(
            "android.permission.CAMERA",
            onPermissionGranted,
            onPermissionDenied
        )
        // Keyed on Unit, so it runs once when this composable enters the composition; a state that
        // is already true skips the request.
        LaunchedEffect(key1 = Unit) {
            if (hasCameraPermission.value == null) {
                cameraPermissionLauncher()
            }
        }

        when (hasCameraPermission.value) {
            true -> {
                // Clears the engine's look, so the mirror shows the plain camera picture again.
                val onChangeMirrorClick = remember(viewModel) {
                    {
                        // Runs in the view model's scope, so the clear is cancelled if the view
                        // model is cleared; a missing engine or one of another type makes it a
                        // no-op.
                        viewModel.viewModelScope.launch {
                            (viewModel.makeupSession.engine as? MakeupEngineImpl)?.makeupEngine?.clearMakeupLook()
                        }
                        // Returning Unit gives the lambda the type () -> Unit instead of returning
                        // the launched Job.
                        Unit
                    }
                }
                BeautyButtons.Show(
                    variant = variantId,
                    viewModel = viewModel,
                    currentVariant = variant,
                    onShowJsError = onShowJsError,
                    onOpenBottomSheet = onOpenBottomSheet,
                    onTapCapture = onTapCapture,
                    onChangeMirrorClick = onChangeMirrorClick
                )
            }
            false -> {
                // Rendered only in the denied branch, before the settings screen.
                ApiClientHost.RenderWithApiClient(
                    null, SeldaRoPageView(contentId = "Beauty Mirror No Camera Permission Page"), currentComposer, 0, 1
                )
                // Back from the settings, the permission is checked again. The state becomes true if
                // granted, otherwise it stays false.
                val onOpenAppSettings = remember(context) {
                    { hasCameraPermission.value = d_2.E(context) }
                }
                // onBackNavigated reuses onTapCapture, so leaving this screen runs the same
                // callback as a capture tap.
                Utils.PermissionSettingsScreen(
                    Modifier,
                    onBackFromSettings = { onOpenAppSettings() },
                    onBackNavigated = onTapCapture
                )
            }
            null -> Unit // Permission request in-flight, show nothing
        }
    }

    @Composable
    fun ScreenContent(
        contentState: () -> Unit,
        onLoaded: () -> Unit
    ) {
        // The title is uppercased with Locale.ROOT, so its casing does not vary with the device
        // locale; the body comes from OnboardingContentLambda wrapping contentState.
        Scaffold(
            // ScreenContentLambda kind 2's body: the mirror's title bar; its close button runs onLoaded.
            topBar = {
                NavigationComponents.showSelectionMenu(
                    options = stringResource(R.string.beauty_mirror_title).uppercase(Locale.ROOT),
                    stateHolder = TransparentAppBarConfig(
                        background = Color(ColorPalette.Color13.toULong()),
                        contentColor = Color(ColorPalette.Color12.toULong()),
                        testTagTitle = "beauty_mirror_screen_title",
                        testTagClose = "beauty_mirror_screen_close_icon",
                    ),
                    onMenuClick = onLoaded,
                )
            },
            content = OnboardingContentLambda(1, contentState) as @Composable (PaddingValues) -> Unit
        )
    }

    /**
     * Kept so clearCreationExtras can null the extras set in injectOnCreate; stays null if the
     * application is not a ComponentManagerProvider.
     */
    var extrasHolder: NotificationPayloadParser? = null

    /**
     * Volatile so the unlocked first read in getActivityComponentManager sees a manager that
     * another thread wrote under the lock.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    /**
     * Guards creation of componentManager.
     */
    val lock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(ActivityMembersInjector(this, 3))
    }

    public override fun generatedComponent(): Any =
        getActivityComponentManager().generatedComponent()

    /**
     * Double-checked: the outer check skips locking once a manager is set, and the inner one stops
     * two threads that both saw null from each creating one, so a single instance serves the
     * activity.
     */
    fun getActivityComponentManager(): ComponentManager {
        componentManager ?: run {
            synchronized(lock) {
                componentManager ?: run {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return checkNotNull(componentManager)
    }

    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are handed over only when the application provides components; otherwise
        // extrasHolder stays null.
        if (application is ComponentManagerProvider) {
            val holder = getActivityComponentManager().getExtrasHolder()
            extrasHolder = holder
            // Extras are set only when the holder reports it needs them, and they are this
            // activity's default creation extras.
            if (holder.needsExtras()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * Runs super.onDestroy first, then drops the extras so the holder no longer references them
     * after destruction.
     */
    fun clearCreationExtras() {
        super.onDestroy()
        extrasHolder?.extras = null
    }

    /**
     * Each read builds a new factory from ViewModelFactories, passing this activity and the
     * superclass factory.
     */
    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
}
