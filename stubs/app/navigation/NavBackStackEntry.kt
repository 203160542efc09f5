// Hand-on under the tree's other name: navigation's NavBackStackEntry, as the mirror's destinations name it.
package app.navigation

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
