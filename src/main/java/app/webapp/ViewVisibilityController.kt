package app.webapp

/** MainActivity's splash / web view / tab bar visibility (activity binding 20), as the injector names it. */
typealias ViewVisibilityController = dialogs.ViewVisibility

/** The same visibility as the splash binding names it (app.splash.SplashLogoBinding's variable). */
typealias WebAppState = dialogs.ViewVisibility
