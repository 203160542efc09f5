package app.webapp

/** MainActivity's splash / web view / tab bar visibility (activity binding 20), as the injector names it. */
typealias ViewVisibilityController = dialogs.ViewVisibility
