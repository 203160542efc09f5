/*
 * A navigation event pairing a destination route with a lambda that configures its
 * NavOptionsBuilder.
 */
package events

import androidx.navigation.NavOptionsBuilder

data class Navigate(
    val destination: app.navigation3.Route,
    val navOptions: NavOptionsBuilder.() -> Unit,
) : NavigationEvent
