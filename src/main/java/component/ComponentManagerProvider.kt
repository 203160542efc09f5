package component

/** Another name of [generatedcomponent.ComponentManagerProvider]. */
typealias ComponentManagerProvider = generatedcomponent.ComponentManagerProvider
