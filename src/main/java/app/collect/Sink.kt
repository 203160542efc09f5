package app.collect

/** A collector that takes items with a value (TaskRunner kind 11 delivers to it). */
interface Sink {
    fun deliver(item: Item, value: Any?)
}

/** Collects items. */
interface Collector

/** An item handed to a [Collector]. */
interface Item
