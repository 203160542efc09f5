package manager

/** Another name of [managers.ComponentManager]. */
typealias ComponentManager = managers.ComponentManager
