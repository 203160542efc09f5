package app.ui.screens

import app.common2.Payload

/** Notifies its listeners of a payload under [lock] (TaskRunner kind 17). */
interface Broadcaster {
    val lock: Any
    val listeners: List<Any?>
}

/** Takes a broadcast payload. */
fun interface Listener {
    fun onEvent(payload: Payload, flag: Boolean)
}

/** A token posted to a [app.control.Controller]'s dispatcher. */
interface Token
