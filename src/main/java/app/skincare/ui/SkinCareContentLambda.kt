/*
 * Builds the skin care screen's composable content in three nested stages chosen by arity. Stage 0
 * renders BeautyButtons around stage 1. Stage 1 supplies values built from the activity's tracker
 * and appLocale to stage 2. Stage 2 creates the navigation controller and wires the screen's
 * handlers. Each stage wraps the next in a new SkinCareContentLambda through rememberLambda under
 * its own key. Each stage first calls O with bits of p2 and, when that returns false, calls R and
 * renders nothing else.
 */
package app.skincare.ui

import androidx.compose.runtime.Composer
import app.callbacks.BeautyButtons
import app.navigation.NavControllerFactory
import app.skin.screen.NavigationHandlers
import sylarex.SkinErrorPage
import app.skincare.ui.SkinCareActivityAction
import coroutine.ViewModelOwnerUtils
import com.talsarex.skin_care.ui.SkinCareActivity
import compose.ComposableLambdaFactory

class SkinCareContentLambda(val activity: SkinCareActivity, val arity: Int) :
    Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (arity) {
            0 -> {
                val skip = p1
                // For p2 = 2 the arguments are 0 and false; for p2 = 3 they are 1 and true. The
                // same test guards each stage.
                if (!skip.O(p2 and 1, (p2 and 3) != 2)) {
                    skip.R()
                } else {
                    ViewModelOwnerUtils.setup(0, skip)
                    BeautyButtons.render(
                        null,
                        null,
                        null,
                        ComposableLambdaFactory.rememberLambda(1620647981, SkinCareContentLambda(activity, 1), skip),
                        skip,
                        3072,
                        7,
                    )
                }
                return
            }

            1 -> {
                val skip = p1
                if (!skip.O(p2 and 1, (p2 and 3) != 2)) {
                    skip.R()
                } else {
                    val modifier = sylarex.SkinErrorPage.loadingLocal.a(
                        activity.tracker,
                    )
                    val factory = sylarex.SkinErrorPage
                    // The array holds exactly two values, the tracker one first and the appLocale
                    // one second, and is passed to b_2.b together with the stage 2 lambda.
                    val providers = arrayOf(
                        modifier,
                        factory.defaultLocal.a(
                            activity.appLocale,
                        ),
                    )
                    androidx.compose.runtime.b_2.b(
                        providers,
                        ComposableLambdaFactory.rememberLambda(2044023661, SkinCareContentLambda(activity, 2), skip),
                        skip,
                        56,
                    )
                }
                return
            }

            else -> {
                val skip = p1
                if (!skip.O(p2 and 1, (p2 and 3) != 2)) {
                    skip.R()
                } else {
                    val navController = NavControllerFactory.rememberNavController(emptyArray(), skip)
                    // The controller is stored on the activity first, so observeNavigation and the
                    // later read into detailState both get this same controller.
                    activity.navController = navController
                    com.google.common.util.concurrent.b_2.i(navController, activity.getViewModel(), skip, 0)
                    activity.observeNavigation(activity.navController, skip, 0)
                    // A new SkinCareActionLambda is built and stored with i0 only when h(activity)
                    // is true or L() returns Composer.Empty; otherwise the stored one is reused. The same
                    // pattern repeats below.
                    var slot = skip.h(activity)
                    var left = skip.L()
                    val scrollPosition = Composer.Empty
                    if (slot || left == scrollPosition) {
                        left = SkinCareActionLambda(activity, 0)
                        skip.i0(left)
                    }
                    val barcode = left
                    val dialTarget = skip.h(activity)
                    left = skip.L()
                    if (dialTarget || left == scrollPosition) {
                        left = SkinCareActionLambda(activity, 1)
                        skip.i0(left)
                    }
                    val popup = left
                    val flag = skip.h(activity)
                    left = skip.L()
                    if (flag || left == scrollPosition) {
                        left = SkinCareActionLambda(activity, 2)
                        skip.i0(left)
                    }
                    // The handlers take the lambdas in arity order 0, 1, 2: the camera permission
                    // launch, the consent-gated launch, and the activity restart. The handlers
                    // object is built before left is reused below, so its third slot keeps the
                    // arity 2 lambda.
                    val handlers = NavigationHandlers(
                        barcode as () -> Unit,
                        popup as () -> Unit,
                        left as () -> Unit,
                    )
                    val detailState = activity.navController
                    val viewModel = activity.getViewModel()
                    val state = skip.h(activity)
                    left = skip.L()
                    // Here left is reused for SkinCareActivityAction arity 1, which is passed to j
                    // as an (Any?) -> Unit callback.
                    if (state || left == scrollPosition) {
                        left = SkinCareActivityAction(activity, 1)
                        skip.i0(left)
                    }
                    // j receives the controller, the view model, that callback, the handlers, and
                    // the screenState() value read during this composition.
                    com.google.common.util.concurrent.a_2.j(
                        detailState,
                        viewModel,
                        left as (Any?) -> Unit,
                        handlers,
                        activity.getViewModel().screenState(),
                        skip,
                        0,
                    )
                }
                return
            }
        }
    }
}
