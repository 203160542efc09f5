// Missing project composable, written from its caller (the feedback sheet's content, FeedbackContent): a NavHost whose optional
// settings may be null, each null taking navigation-compose's default.
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Wraps navigation-compose's NavHost so that a caller may pass null for any optional setting and
 * get a default instead. A null enter or exit transition becomes a 700 ms fade. The pop-enter
 * transition falls back to whichever enter transition is in use, and pop-exit always reuses the
 * exit transition.
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier,
    contentAlignment: Alignment?,
    route: KClass<*>?,
    typeMap: Map<KType, NavType<*>>?,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?,
    builder: NavGraphBuilder.() -> Unit,
) {
    // A caller that passes only an exit transition still gets a 700 ms fadeIn for both enter and
    // pop-enter.
    val enter = enterTransition ?: { fadeIn(animationSpec = tween(700)) }
    val exit = exitTransition ?: { fadeOut(animationSpec = tween(700)) }
    // Arguments go by position, so their order must match NavHost's overload: modifier, alignment,
    // route, type map, enter, exit, pop-enter, pop-exit. A null alignment becomes TopStart and a
    // null type map an empty map.
    NavHost(
        navController, startDestination, modifier, contentAlignment ?: Alignment.TopStart, route, typeMap ?: emptyMap(),
        enter, exit, popEnterTransition ?: enter, exit, builder = builder,
    )
}
