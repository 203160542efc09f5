// Reflection stand-in: Navigator.state is protected in navigation 2.8; the app's merged lifecycle observer
// (app.navigation.LifecycleObserver kind 0, FragmentNavigator's fragment observer) reads it from outside.
package androidx.navigation

fun navigatorStateOf(navigator: Navigator<*>): NavigatorState =
    Navigator::class.java.getDeclaredMethod("getState").apply { isAccessible = true }.invoke(navigator) as NavigatorState
