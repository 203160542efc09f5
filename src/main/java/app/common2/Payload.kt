package app.common2

/** A payload a [app.ui.screens.Broadcaster] hands to its listeners. */
interface Payload
