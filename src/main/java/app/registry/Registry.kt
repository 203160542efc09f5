package app.registry

import app.entries.Listener

/** Keeps the listener entries that TaskRunner kind 1 registers. */
interface Registry {
    val entries: MutableCollection<Listener>
}
