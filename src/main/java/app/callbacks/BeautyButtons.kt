package app.callbacks

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.Composer
import app.compose.screens.FeedbackHostContent
import app.install.AppStoreLinks
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.MirrorVariant
import app.makeup.session.DefaultCameraHandle
import app.makeup2.MakeupViewModel
import com.talsarex.main.R
import makeup.MakeupView

/** Composables of the beauty mirror. Only the members that the build's callers use are here. */
object BeautyButtons {

    /**
     * The mirror toolbar's navigate-up (ConfirmAction, which MirrorScreenAction puts on the toolbar): back to the sheet
     * before; on the first sheet, where there is none, [onDismiss] runs instead.
     */
    @JvmStatic
    fun dismiss(navController: androidx.navigation.NavHostController, onDismiss: () -> Any?) {
        if (!navController.popBackStack()) onDismiss()
    }

    /**
     * The live mirror: the camera picture with the makeup engine's look, and the close, capture and change-look
     * buttons. The start variant, and then each variant that arrives while the mirror is open (currentVariant),
     * is handed to onOpenBottomSheet once; each error message of the view model goes to onShowJsError.
     */
    @Composable
    @JvmStatic
    fun Show(
        variant: String?,
        viewModel: MakeupViewModel,
        currentVariant: MirrorVariant?,
        onShowJsError: () -> Unit,
        onOpenBottomSheet: (String?) -> Unit,
        onTapCapture: () -> Unit,
        onChangeMirrorClick: () -> Unit,
    ) {
        val session = viewModel.makeupSession
        val intensity by viewModel.intensity.collectAsState()
        val isDone by viewModel.isDone.collectAsState()
        // The start variant first, then each one that arrives while the mirror is open.
        LaunchedEffect(currentVariant) {
            onOpenBottomSheet(currentVariant?.variantId ?: variant)
        }
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { onShowJsError() }
        }
        Box(Modifier.fillMaxSize().testTag("beauty_mirror_screen")) {
            // The engine exists once the session has started; before that the view gets none.
            val getMakeupEngine: () -> () -> Any? = remember(session) {
                { { (session.engine as? DefaultCameraHandle)?.makeupEngine } }
            }
            val startCamera: () -> Unit = remember(session) {
                { (session.engine as? DefaultCameraHandle)?.makeupEngine?.startRunningWithCamera(session.context) }
            }
            MakeupView(
                modifier = Modifier.fillMaxSize(),
                getMakeupEngine = getMakeupEngine,
                startCamera = startCamera,
                isMakeupVisible = false,
                makeupVisibleAmount = intensity,
                onMakeupVisibleAmountChange = {},
            )
            Row(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                Button(onClick = onTapCapture, modifier = Modifier.testTag("beauty_mirror_screen_close_icon")) {
                    Text(stringResource(R.string.beauty_mirror_exit))
                }
                Button(
                    onClick = { viewModel.applyPhoto() },
                    enabled = !isDone,
                    modifier = Modifier.testTag("beauty_mirror_save_picture_button"),
                ) {
                    Text(stringResource(R.string.a11y_beauty_mirror_save_selfie_button_screenreader))
                }
                Button(onClick = onChangeMirrorClick, modifier = Modifier.testTag("beauty_mirror_change_look_button")) {
                    Text(stringResource(R.string.beauty_mirror_test_looks_title))
                }
            }
        }
    }

    /** Written from its one call (ToolbarIconContent kind 0, which nothing creates): content that takes only a modifier; the plainest form, a box with it. */
    @Composable
    @JvmStatic
    fun hostContent(modifier: Modifier) {
        Box(modifier)
    }

    /**
     * The feedback sheet (FeedbackHostContent's restart calls it): FeedbackHostContent kind 0 in a restart group, which
     * recomposes through kind 1.
     */
    @JvmStatic
    fun feedbackHost(cacheKey: Long, onNavigate: () -> Unit, screenOwner: AppStoreLinks, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1471356431)
        FeedbackHostContent(cacheKey, onNavigate, screenOwner).invoke(restart, changed)
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(FeedbackHostContent(cacheKey, onNavigate, screenOwner, changed) as (Composer, Int) -> Unit)
    }

    /** SeldaRoContent's names for the effects in CallbackComposables: the toolbar set once the sheet has come in. */
    @JvmStatic
    fun ToolbarEffect(state: EnterExitState, onEnter: () -> Unit, composer: Composer, changed: Int) =
        CallbackComposables.OnEnterTransition(state, onEnter, composer, changed)

    /** Back while the sheet is shown. */
    @JvmStatic
    fun DismissEffect(state: EnterExitState, onBack: () -> Unit, composer: Composer, changed: Int) =
        CallbackComposables.TransitionBackHandler(state, onBack, composer, changed)

    /** Tells onSelect that a sheet is shown. */
    @JvmStatic
    fun SelectionEffect(onSelect: (Boolean) -> Unit, selected: Boolean, composer: Composer, changed: Int) =
        CallbackComposables.ToolbarEffect(onSelect, selected, composer, changed)

    /** The action when the sheet leaves. */
    @JvmStatic
    fun RefreshEffect(state: EnterExitState, onExit: () -> Unit, composer: Composer, changed: Int) =
        CallbackComposables.OnExitTransition(state, onExit, composer, changed)
}
