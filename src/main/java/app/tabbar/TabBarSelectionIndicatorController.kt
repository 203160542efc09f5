package app.tabbar

/** The tab bar's selection indicator state (the retained component's second binding), as the injector names it. */
typealias TabBarSelectionIndicatorController = tabbar.TabBarController
