// Written from its one caller, LooksViewModel's LooksEffect.FutureErrorConsumer branch (nothing sends that effect): only the route that it names.
package app.ui.compose2

import app.navigation3.Route

object SharedAppScreen {
    data object Session : Route
}
