/*
 * Builds the body of the feedback bottom sheet and exposes it as a three-argument function taking
 * a column scope, a Composer and a change mask. feedbackSheetContent captures the view model,
 * dismiss callback, sheet state, navigation controller and store links in one lambda.
 * FeedbackContent builds that lambda once and forwards every invoke to it. Back presses go to the
 * view model together with the sheet state and dismiss callback, while the navigation host renders
 * the feedback graph inside a full-width column padded only at top and bottom.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.talsarex.feedback.navigation.FeedbackDestinations
import app.install.AppStoreLinks
import app.feedback2.FeedbackViewModel
import feedback.feedbackGraph
import androidx.navigation.NavHostController
import androidx.activity.compose.BackHandler
import navigation.AppNavHost
import theme.AppColors

/**
 * Content of the feedback modal bottom sheet: handles back presses and hosts
 * the feedback navigation graph, starting at the onboarding destination.
 */
internal fun feedbackSheetContent(
    viewModel: FeedbackViewModel,
    onDismiss: () -> Unit,
    sheetState: MutableState<Any?>,
    navController: NavHostController,
    dependencies: AppStoreLinks,
): @Composable ColumnScope.() -> Unit =
    {
        BackHandler(true) { viewModel.onBackPressed(sheetState, onDismiss) }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.SheetBackground, RectangleShape)
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 20.dp)
                    .testTag("feedback_modal_sheet"),
        ) {
            AppNavHost(navController, FeedbackDestinations.Onboarding, Modifier, null, null, null, null, null, null) {
                // The graph receives the same controller, dismiss callback and sheet state that
                // the back handler uses.
                feedbackGraph(dependencies, navController, onDismiss, sheetState, viewModel)
            }
        }
    }


/**
 * The sheet's content as FeedbackHostContent hands it to the bottom sheet (a composable lambda on the sheet's column):
 * [feedbackSheetContent] for these values.
 */
class FeedbackContent(
    viewModel: FeedbackViewModel,
    onDismiss: () -> Unit,
    sheetState: MutableState<Any?>,
    navController: NavHostController,
    dependencies: AppStoreLinks,
    changed: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Created once per instance, so every invocation reuses the same captured values; the cast
     * throws ClassCastException if the returned lambda is not a ComposableLambda.
     */
    private val content = feedbackSheetContent(viewModel, onDismiss, sheetState, navController, dependencies) as ComposableLambda

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The change mask from this call is passed through as given.
        content.invoke(scope, composer, changed)
    }
}
