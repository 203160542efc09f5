// Missing project name, written from its callers (the feedback sheet's screens, app.compose.screens.ScreenContent and
// NavGraphScreens, which get the sheet's navigation controller under it): navigation-compose's NavHostController.
package app.nav

typealias AppNavigator = androidx.navigation.NavHostController
