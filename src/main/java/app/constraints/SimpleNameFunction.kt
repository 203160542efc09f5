/*
 * Maps each constraint controller to the simple name of its runtime class, as a function object.
 */
package app.constraints

import androidx.work.impl.constraints.controllers.ConstraintController

internal object SimpleNameFunction : Function1<ConstraintController<*>, String> {

    override fun invoke(it: ConstraintController<*>): String {
        return it.javaClass.simpleName
    }
}
