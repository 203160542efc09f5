/*
 * Save function for a navigation controller: it ignores the SaverScope and returns what
 * NavHostController.saveState() produces, and all callers share the one INSTANCE.
 */
package app.animation

import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class DefaultStateLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val builder = p1 as SaverScope
        return (p2 as NavHostController).saveState()
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultStateLambda(2)
    }
}
