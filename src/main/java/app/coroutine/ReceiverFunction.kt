/*
 * Runs one of three calls on the receiver bound to this function reference, chosen by variant,
 * with both arguments cast to the types that variant needs. Variant 0 acts only when receiver.q is
 * set and the b() values of its two arguments differ. It then either reads a
 * LocalPinnableContainer value through DispatchAction opcode 1 and keeps it in receiver.w, or
 * calls w.b() and clears w, and afterwards swaps the value kept in receiver.v. Variant 1 forwards
 * a language and a country to LocalePickerViewModel.selectLocale, and every other variant checks
 * one serial descriptor element.
 */
package app.coroutine

import androidx.compose.foundation.lazy.layout.i0_2
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import kotlinx.serialization.descriptors.SerialDescriptor
import localepicker.LocalePickerViewModel
import kotlin.jvm.internal.Ref

/**
 * Bound two-argument function reference; [variant] selects the target it calls.
 */
class ReceiverFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    extraFlags: Int,
    val variant: Int
) : kotlin.jvm.internal.i_2(arity, boundReceiver, owner, name, signature, flags, extraFlags), (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (variant) {
            0 -> {
                val u = p0 as w2.u_2
                val u2 = p1 as w2.u_2
                val receiver = this.receiver as u0_2
                if (receiver.q) {
                    val newZoom = (u2 as w2.v_2).b()
                    val oldZoom = (u as w2.v_2).b()
                    if (newZoom != oldZoom) {
                        val u3 = receiver.u
                        u3?.invoke(newZoom)
                        if (newZoom) {
                            ez.a0_2.y(receiver.B0(), null, m0_2(receiver, null, 1), 3)

                            // DispatchAction opcode 1 writes the receiver's LocalPinnableContainer
                            // value into this Ref, which stays null unless that action runs.
                            val ref = Ref.ObjectRef<Any?>()
                            p3.f_2.t(receiver, DispatchAction(ref, 1, receiver))
                            val pinned = ref.element as i0_2?
                            pinned?.a()

                            receiver.w = pinned
                            val formWidget = receiver.x
                            if (formWidget != null && formWidget.U0().q) {
                                val navHostController = receiver.R0()
                                navHostController?.N0(receiver.x)
                            }
                        } else {
                            receiver.w?.b()
                            receiver.w = null
                            val obtainStyledAttributes = receiver.R0()
                            obtainStyledAttributes?.N0(null)
                        }
                        p3.f_2.o(receiver)
                        val u5 = receiver.t
                        if (u5 != null) {
                            if (!newZoom) {
                                val n0 = receiver.v
                                if (n0 != null) {
                                    receiver.Q0(u5, e1.e_2(n0))
                                    receiver.v = null
                                }
                            } else {
                                // Any value already in v is passed to Q0 through e1.e_2 before a
                                // new one from e1.d_2 is stored, so the old value is handed on
                                // before it is overwritten.
                                val n0 = receiver.v
                                if (n0 != null) {
                                    receiver.Q0(u5, e1.e_2(n0))
                                    receiver.v = null
                                }
                                val n1 = e1.d_2()
                                receiver.Q0(u5, n1)
                                receiver.v = n1
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val language = p0 as DisplayLanguage
                val country = p1 as DisplayCountry
                val receiver = this.receiver as LocalePickerViewModel
                // The argument order flips here: selectLocale takes the country first and the
                // language second.
                receiver.selectLocale(country, language)
                return Unit
            }
            else -> {
                val descriptor = p0 as SerialDescriptor
                val index = (p1 as Number).toInt()
                val receiver = this.receiver as uz.h_2
                // True only for a required element whose own descriptor's c() is true; an optional
                // element gives false without calling getElementDescriptor.
                val result = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).c()
                receiver.b = result
                return result
            }
        }
    }
}
