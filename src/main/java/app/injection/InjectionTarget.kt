package app.injection

/** The activity an [app.ui.compose.ActivityMembersInjector] injects: androidx ComponentActivity. */
typealias InjectionTarget = androidx.activity.ComponentActivity
