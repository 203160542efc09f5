// Hand-on under the tree's other name: the mirror screens' navigator, navigation's NavHostController (Kotlin callers only; Java
// callers name androidx.navigation.NavHostController).
package app.navigation

typealias FeedbackViewModel = androidx.navigation.NavHostController
