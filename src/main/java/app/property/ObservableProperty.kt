/*
 * Stores one untyped value behind delegate-style getValue and setValue methods. After each write
 * it calls the afterChange hook with the old and new values, which subclasses override to react.
 * The constructor used decides whether toString shows the stored value.
 */
package app.property

import kotlin.reflect.KProperty

abstract class ObservableProperty {
    // Selects the toString() form: 1 for a property created with an initial value
    private val kind: Int

    private var value: Any?

    constructor() {
        kind = 0
        value = null
    }

    constructor(initialValue: Comparable<*>?) {
        kind = 1
        value = initialValue
    }

    open fun getValue(property: KProperty<*>, thisRef: Any?): Any? {
        return value
    }

    open fun setValue(property: KProperty<*>, newValue: Any?) {
        val old = value
        value = newValue
        // The hook runs after the field is updated, so reading the property inside afterChange
        // returns newValue. Writing an equal value still triggers it.
        afterChange(property, old, newValue)
    }

    open fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) {}

    override fun toString(): String {
        return when (kind) {
            0 -> super.toString()
            1 -> "ObservableProperty(value=$value)"
            else -> super.toString()
        }
    }
}
