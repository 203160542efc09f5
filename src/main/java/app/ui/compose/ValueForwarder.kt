/*
 * Wraps one untyped callback in a Function1 whose bindingType decides how each incoming value is
 * cast before it is passed on. Type 0 turns a Country into an AppLocale. Type 4 returns the
 * handler's result after a synchronized update, other types return Unit, and any unknown type
 * falls through to a Long cast.
 */
package app.ui.compose

import app.locale.Country
import app.locale.Language
import com.talsarex.base.locale.AppLocale

class ValueForwarder(handler: Function1<*, *>, private val bindingType: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val handler = handler as (Any?) -> Any?

    override fun invoke(obj: Any?): Any? = when (bindingType) {
        0 -> {
            val country = obj as Country
            val language = gy.l_2.i0(languagesFor(country)) as Language
            handler(AppLocale(language, country))
            Unit
        }

        1 -> {
            handler(obj as Boolean)
            Unit
        }

        2 -> {
            handler(obj as Int)
            Unit
        }

        3 -> {
            handler(obj as Float)
            Unit
        }

        4 -> {
            val snapshot = handler(obj as q2.l_2) as q2.g_2
            synchronized(q2.n_2.c) {
                q2.n_2.d = q2.n_2.d.e(snapshot.g())
            }
            snapshot
        }

        5 -> {
            handler(obj as qg.e_2)
            Unit
        }

        6 -> {
            handler(obj as String)
            Unit
        }

        else -> handler(obj as Long)
    }
}
