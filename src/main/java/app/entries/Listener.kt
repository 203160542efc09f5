package app.entries

/** An entry of a [app.registry.Registry]. */
interface Listener
