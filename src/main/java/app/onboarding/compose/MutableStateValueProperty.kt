/*
 * Property reference whose get and set read and write the value of the MutableState passed as
 * receiver; any other receiver fails the cast with ClassCastException.
 */
package app.onboarding.compose

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableStateValueProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as MutableState<*>).value

    override fun set(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (receiver as MutableState<Any?>).value = value
    }
}
