package app.coroutine

/**
 * The kind number chosen by the caller selects one branch. Most kinds expect a semantics receiver
 * and return Unit, while kinds 5 and 15 take a String and return a value.
 */
class SemanticsModifier(
    val text: String,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        // Kinds 0 and 3, and kinds 9 and 10, behave the same. Callers depend on the number, so
        // keep each number's behaviour.
        when (kind) {
            0 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.g(semantics, 5)
            }

            1 -> {
                x3.w_2.d(receiver as x3.k, text)
            }

            2 -> {
                x3.w_2.f(receiver as x3.k, text)
            }

            3 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.g(semantics, 5)
            }

            4 -> {
                val semantics = receiver as x3.k
                x3.w_2.f(semantics, text)
                x3.w_2.k(semantics, 0.0f)
            }

            5 -> {
                val str = receiver as String
                var result = text
                // When the check passes, the longer of str and text is kept, and a tie keeps str.
                // Otherwise a1.r_2.h combines the two.
                if (cz.l_2.v0(str)) {
                    if (str.length >= result.length) {
                        result = str
                    }
                } else {
                    result = a1.r_2.h(result, str)
                }
                return result
            }

            6 -> {
                val semantics = receiver as x3.k
                x3.w_2.e(semantics, 1)
                x3.w_2.f(semantics, text)
            }

            7 -> {
                val semantics = receiver as x3.k
                semantics.j(x3.u_2.K, text)
            }

            8 -> {
                val semantics = receiver as x3.k
                // An empty text leaves the semantics untouched rather than setting an empty
                // description.
                if (text.length != 0) {
                    x3.w_2.d(semantics, text)
                }
            }

            9 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.g(semantics, 0)
            }

            10 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.g(semantics, 0)
            }

            11 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.x_2.a(semantics)
                x3.w_2.i(semantics, "forced_update_screen")
            }

            12 -> {
                val semantics = receiver as x3.k
                x3.w_2.i(semantics, "onboarding_screen_do_not_show_again_checkbox")
                x3.w_2.d(semantics, text)
            }

            13 -> {
                x3.w_2.d(receiver as x3.k, text)
            }

            14 -> {
                val semantics = receiver as x3.k
                x3.w_2.i(
                    semantics,
                    "scanner_torch_toggle"
                )
                x3.w_2.d(semantics, text)
            }

            15 -> {
                val str = receiver as String
                // This returns a Boolean, not Unit.
                return str == text
            }

            16 -> {
                x3.w_2.d(receiver as x3.k, text)
            }

            17 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.g(semantics, 0)
                x3.w_2.i(semantics, "beauty_mirror_add_to_wishlist_button")
            }

            18 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.i(semantics, "inbox_messages_overview_unread_message_count")
            }

            19 -> {
                x3.w_2.d(receiver as x3.k, text)
            }

            20 -> {
                x3.w_2.d(receiver as x3.k, text)
            }

            21 -> {
                val semantics = receiver as x3.k
                x3.w_2.d(semantics, text)
                x3.w_2.i(semantics, "message_detail_screen_header_image")
            }

            22 -> {
                x3.w_2.d(receiver as x3.k, text)
            }

            else -> {
                // Kinds not listed fall back to the same behaviour as kind 1.
                x3.w_2.d(receiver as x3.k, text)
            }
        }
        return Unit
    }
}
