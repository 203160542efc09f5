// Missing project function, written from its caller (FeedbackContent's NavHost), with the body of the first commit's
// app/gesture/ComposeLambda kind 2 and NavGraphScreens kind 0 (the onboarding), which stay out: their other kinds need some
// thirty missing classes each. The feedback sheet's graph: onboarding, form, error and success, each screen sliding in from
// the side it is reached from.
package feedback

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import app.common.FeedbackOnboarding
import app.compose.screens.NavigatorAction
import app.compose.screens.ScreenContent
import app.feedback2.FeedbackViewModel
import app.install.AppStoreLinks
import app.lambdas.PairAction
import com.talsarex.feedback.navigation.FeedbackDestinations
import kotlin.reflect.KClass

fun NavGraphBuilder.feedbackGraph(
    dependencies: AppStoreLinks,
    navController: NavHostController,
    onDismiss: () -> Unit,
    sheetState: MutableState<Any?>,
    viewModel: FeedbackViewModel,
) {
    val onboarding: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FeedbackOnboarding(Modifier, PairAction(dependencies, 9, sheetState), NavigatorAction(navController, 3)) {
            onDismiss()
            sheetState.value = false
        }
    }
    destination(FeedbackDestinations.Onboarding::class, onboarding)
    // The form and the two results share ScreenContent, told apart by its last argument.
    destination(FeedbackDestinations.Form::class, screen(-2145209090, ScreenContent(viewModel, navController, onDismiss, sheetState, 1)))
    destination(FeedbackDestinations.ErrorSendingFeedback::class, screen(-1923297409, ScreenContent(viewModel, navController, onDismiss, sheetState, 2)))
    destination(FeedbackDestinations.SuccessSendingFeedback::class, screen(-1701385728, ScreenContent(viewModel, navController, onDismiss, sheetState, 0)))
}

/** [content] (a screen of ScreenContent) as a destination's composable content. */
private fun screen(key: Int, content: ScreenContent): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val lambda = composableLambdaInstance(key, true, content)
    return { entry -> lambda.invoke(this, entry, currentComposer, 0) }
}

/** Adds the screen [content] for [route]: it comes in from the right and leaves to the left, the other way round going back. */
private fun NavGraphBuilder.destination(route: KClass<*>, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    val destination = ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator::class.java), route, emptyMap(), content)
    destination.enterTransition = { slideInHorizontally { it } }
    destination.exitTransition = { slideOutHorizontally { -it } }
    destination.popEnterTransition = { slideInHorizontally { -it } }
    destination.popExitTransition = { slideOutHorizontally { it } }
    destination(destination)
}
