// Missing project lambda, written from its callers (ScreenLambda kind 1, the mirror's NavHost): the enter transition of the
// ProductsList (21), ProductVariants (22) and Selfie (20) destinations, which open over the mirror's start screen. Each
// slides in from the end of the container.
package app.compose.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

class RouteLambda(val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
}
