/*
 * Plain data holder pairing a route with a pathname that may be null.
 */
package app.navigation3

data class ReceivedRoute(val route: String, val pathname: String?)
