package componentmanager

/** Another name of [generatedcomponent.ComponentManagerProvider]. */
typealias ComponentManagerProvider = generatedcomponent.ComponentManagerProvider
