package app.binding

import app.zenvoto.ZenvotoTrackerRegistry
import app.zenvoto.field.ViewState
import app.zenvoto.field.ZenvotoField

/**
 * Binds two collaborators for one role, told apart by kind: AppComponent builds the inbox form
 * (parser, 12, tracker wrapper) and the country form (Zenvoto field, tracker registry).
 */
class ComponentBinding(val primary: Any?, val kind: Int, val secondary: Any?) {
    constructor(field: ZenvotoField, zenvotoWrapper: ZenvotoTrackerRegistry) : this(field, 0, zenvotoWrapper)

    /** Country form: sets the Zenvoto contact of this install to the code, under the country's contact field. */
    suspend fun sendApplicationCode(code: String): ViewState =
        (secondary as ZenvotoTrackerRegistry).getTracker().setContact((primary as ZenvotoField).value, code)
}
