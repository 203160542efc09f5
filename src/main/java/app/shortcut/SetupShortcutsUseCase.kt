package app.shortcut

/** MainActivity's app-shortcut setup, as the injector names it. */
typealias SetupShortcutsUseCase = shortcuts.ShortcutSetup
