package app.makeup2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.LookRenderer
import app.beauty.WishlistViewModel
import app.bitmapstorage.BitmapStorageHolder
import app.discover.UiMessage
import app.makeup.Failure
import app.makeup.Success as MakeupSuccess
import app.makeup.RenderState
import app.makeup.session.CameraController
import app.makeup.session.MakeupSession
import com.selverel.mfemakeupkit.effects.MFEMakeupLook
import com.talsarex.beauty_mirror.plugin.WishlistPlugin
import com.talsarex.main.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.round
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds toolbar, panel, intensity and capture state for the makeup screen and keeps the engine's
 * look in sync with the render state.
 */
@HiltViewModel
class MakeupViewModel @Inject constructor(
    val makeupSession: MakeupSession,
    val renderStateHolder: LookRenderer,
    requestWishlistUpdateUsecase: WishlistViewModel,
    private val imageProcessor: BitmapStorageHolder
) : ViewModel(), MakeupPresets {

    private val _toolbarState = MutableStateFlow(ToolbarUiState.DEFAULT)
    val toolbarStateFlow = _toolbarState.asStateFlow()

    private val _showPaymentSheet = MutableStateFlow(false)
    @JvmField val showPanel: MutableStateFlow<Boolean> = _showPaymentSheet

    private val _intensity = MutableStateFlow(0.5f)
    @JvmField val intensity: MutableStateFlow<Float> = _intensity

    // One-off UI events such as error messages.
    private val _eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    /**
     * With no replay, events emitted while nobody collects are dropped. The single buffer slot
     * lets emit return without waiting for a slow collector.
     */
    val eventFlow = _eventFlow.asSharedFlow()

    val _isSaving = MutableStateFlow(false)
    val isSaving = _isSaving.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    private val _isDone = MutableStateFlow(false)
    val isDone = _isDone.asStateFlow()

    /**
     * The wishlist is refreshed only for a logged-in user. Otherwise its state is cleared to null.
     */
    init {
        val wishlistRepository = requestWishlistUpdateUsecase.userWishlistRepository
        if (wishlistRepository.isUserLoggedInUseCase.hasCdcUid()) {
            val wishListPlugin =
                wishlistRepository.pluginProvider
                    .getPluginInstance(WishlistPlugin::class)
            wishListPlugin?.requestWishlistUpdate()
        } else {
            wishlistRepository.wishListState.value = null
        }

        // Collects look changes from renderStateHolder and applies them to the makeup engine
        renderStateHolder.lookStateFlow.onEach {
            applyMakeupLook()
        }.launchIn(viewModelScope)

        // The look is applied from both flows because applyMakeupLook does nothing until a look
        // exists and the session is RENDERING. Whichever condition becomes true last triggers it.
        makeupSession.statusFlow.onEach {
            applyMakeupLook()
        }.launchIn(viewModelScope)

        // Null errors are skipped. Every other error becomes the same generic message.
        makeupSession.errorFlow
            .filterNotNull()
            .onEach {
                _eventFlow.emit(UiMessage(R.string.error_info))
            }.launchIn(viewModelScope)
    }

    /**
     * Rounding keeps repeated steps on one decimal, and the result stays within 0.1..0.9. For
     * example, 0.8 + 0.2 gives 1.0, which is clamped to 0.9.
     */
    fun adjustIntensity(delta: Float) {
        // Rounded to one decimal place
        _intensity.update { (round((it + delta) * 10f) / 10f).coerceIn(0.1f, 0.9f) }
    }


    /**
     * Returns quietly when there is no look, the session is not rendering, or there is no
     * renderer. The engine must be a CameraController, since the unchecked cast throws otherwise.
     */
    fun applyMakeupLook() {
        val mfeLook = renderStateHolder.lookStateFlow.value as MFEMakeupLook? ?: return
        if (makeupSession.statusFlow.value != RenderState.RENDERING) return
        val renderer = makeupSession.renderer ?: return
        mfeLook.intensity = 0.7f
        (renderer.engine as CameraController).makeupEngine.setMakeupLook(mfeLook)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Actions
    // ─────────────────────────────────────────────────────────────────────────

    fun resetIntensity() {
        _showPaymentSheet.value = false
        _intensity.value = 0.5f
    }

    fun setToolbarState(state: ToolbarUiState) {
        _toolbarState.value = state
    }

    /**
     * Intensity and the panel are reset before capture starts.
     */
    fun applyPhoto() {
        resetIntensity()

        viewModelScope.launch {
            when (val result = makeupSession.captureOutput()) {
                is MakeupSuccess -> {
                    val savedPath = imageProcessor.saveBitmap(result.bitmapWithMakeUp)
                    if (savedPath != null) {
                        _errorMessage.value = savedPath
                    } else {
                        _isDone.value = true
                    }
                }

                is Failure -> {
                    _isDone.value = true
                }
            }
        }
    }

    // The camera screen's members (SeldaRoScaffold, ViewModelAction): the before/after slider, the engine's errors and
    // their retry, the done dialog.

    /** The engine session, as ViewModelAction reads it. */
    @JvmField
    val session: MakeupSession = makeupSession

    /** Whether the done dialog shows; ViewModelAction kinds 1 and 2 close it. */
    @JvmField
    val doneDialogShowing: MutableStateFlow<Boolean> = _isDone

    private val _sliderPosition = MutableStateFlow(0.5f)

    /** Where the before/after divider stands, a fraction of the picture's width. */
    val sliderPosition = _sliderPosition.asStateFlow()

    fun updateSliderPosition(position: Float) {
        _sliderPosition.value = position.coerceIn(0f, 1f)
    }

    /** The arrows move the divider a tenth of the width. */
    fun onLeftArrowClick() = updateSliderPosition(_sliderPosition.value - 0.1f)

    fun onRightArrowClick() = updateSliderPosition(_sliderPosition.value + 0.1f)

    /** One value for each error of the engine, for the error banner. */
    val errors: Flow<Unit> = makeupSession.errorFlow.filterNotNull().map { }

    /**
     * The error banner's retry: the failed engine is closed (it lets go of the camera) and a new one starts; the camera view
     * is made again for it and starts its camera.
     */
    fun retry() {
        (makeupSession.engine as CameraController?)?.makeupEngine?.close()
        makeupSession.running = false
        makeupSession.start()
    }
}
