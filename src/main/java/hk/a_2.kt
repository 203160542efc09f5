// Missing project class, written from its one call (com.google.common.util.concurrent.b_2.i, the content of the skin-care screen's
// Surface; its caller SkinCareContentLambda is created by nothing yet): the skin analysis NavHost over the existing screens. It starts
// where the view model says and follows the view model's current screen from then on.
package hk

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.raltavel.SdkErrorType
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.scan.criteria.SylaRexRoute
import app.skin.screen.SylaRexRequestInitialCameraPermissionScreen
import app.skin.screen.SylaRexResultScreen
import app.skin.screen.SylaRexWithErrorOverlay
import app.skin.screen.SylaRexWithSuccessOverlay
import app.skin.screen.SylaRexWithoutIntroOverlay
import app.tordelio.SylaRexCloseType
import app.tordelio.SylaRexViewModel
import app.zenmetor.SylaRexScreen
import erroractions.ErrorActions
import sylarex.SkinErrorPage
import sylarex.SylaRexErrorPage2

class a_2(val viewModel: SylaRexViewModel, val navController: NavController?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0, false, @Composable { SkinAnalysisNavHost(navController as NavHostController, viewModel) })
            .invoke(composer, changed)
    }
}

@Composable
private fun SkinAnalysisNavHost(navController: NavHostController, viewModel: SylaRexViewModel) {
    val start = remember(viewModel) { viewModel.resolveScreenState().route }
    // The navigator's untouched start (the permission screen) is skipped, so a stored result can show; every later screen is opened.
    LaunchedEffect(viewModel) {
        var first = true
        viewModel.currentScreen.collect { screen ->
            val untouchedStart = first && screen == SylaRexRequestInitialCameraPermissionScreen.instance
            first = false
            if (!untouchedStart && screen.route != navController.currentDestination?.route) navController.navigate(screen.route)
        }
    }
    val close = {
        viewModel.sendCloseEvent(SylaRexCloseType.MANUAL)
        viewModel.requestFinish()
    }
    NavHost(navController, start) {
        // The activity asks for the camera while this screen is current; it shows nothing itself.
        composable(SylaRexRequestInitialCameraPermissionScreen.instance.route) {}
        for (screen in listOf(SylaRexWithoutIntroOverlay.instance, SylaRexWithSuccessOverlay.instance, SylaRexWithErrorOverlay.instance)) {
            composable(screen.route) {
                SylaRexRoute(
                    navController, screen.state, viewModel,
                    // The face overlay follows the analysis progress while the scan shows; it never ends by itself.
                    { animatable -> viewModel.analysisUiFlow.collect { animatable.snapTo(progress = it.progressPercent) } },
                    viewModel::sendSylaRexResult,
                    close,
                    { navController.navigate(SylaRexResultScreen.instance.route) },
                    true,
                )
            }
        }
        composable(SylaRexResultScreen.instance.route) {
            SylaRexScreen(viewModel, close, viewModel::restartAnalysis, {
                viewModel.sendCloseEvent(SylaRexCloseType.OPTIMIZE_RECOMMENDATIONS)
                viewModel.requestFinish()
            }, {})
        }
        // The SDK's error page, as the first commit's (ScanScreenContent, last index) has it: the init error page is tracked, and
        // its retry restarts the activity with the same intent, as the activity's restart handler does.
        composable("skin_analysis_error_screen") {
            SkinErrorPage.SkinErrorPage(null, SylaRexErrorPage2(SdkErrorType.INITIALISATION), currentComposer, 0, 1)
            val activity = LocalContext.current as Activity
            val restart = {
                activity.finish()
                activity.startActivity(activity.intent)
            }
            ErrorActions(null, null, null, restart, restart, close, currentComposer, 0)
        }
    }
}
