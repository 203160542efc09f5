/*
 * Provides a single Function1 whose kind selects one of twenty-four branches built around a fixed
 * text. Most branches treat the argument as a SemanticsPropertyReceiver, set its
 * contentDescription, a testTag or a traversalIndex, or call x3.w_2 with that text, and then
 * return Unit. Kinds 5 and 15 instead take a String and return a String or a Boolean, so the
 * caller must know which kind it built before reading the result.
 */
package app.coroutine
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription

class SemanticsModifier(
    val text: String,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Any kind above 22 or below 0 falls into the else branch and only sets contentDescription,
     * exactly like kinds 1, 13, 16, 19, 20 and 22.
     */
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                // Kinds 0 and 3 run identical steps with g given 5, and kinds 9 and 10 do the same
                // with g given 0.
                x3.w_2.g(semantics, 5)
            }

            1 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }

            2 -> {
                x3.w_2.f(receiver as SemanticsPropertyReceiver, text)
            }

            3 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                x3.w_2.g(semantics, 5)
            }

            4 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                x3.w_2.f(semantics, text)
                // The traversalIndex of 0f is set after f has been called with the text.
                semantics.traversalIndex = 0.0f
            }

            5 -> {
                val str = receiver as String
                var result = text
                // When v0 accepts str, the longer of str and text wins, and a tie keeps str. With
                // text "abc", "abcd" gives "abcd" and "ab" gives "abc". Otherwise the two are
                // combined through a1.r_2.h.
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
                val semantics = receiver as SemanticsPropertyReceiver
                x3.w_2.e(semantics, 1)
                x3.w_2.f(semantics, text)
            }

            7 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.j(x3.u_2.K, text)
            }

            8 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                // An empty text leaves contentDescription unset rather than setting it to an empty
                // string.
                if (text.length != 0) {
                    semantics.contentDescription = text
                }
            }

            9 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                x3.w_2.g(semantics, 0)
            }

            10 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                x3.w_2.g(semantics, 0)
            }

            11 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                x3.x_2.a(semantics)
                // Test tags are fixed string literals, so finding this node by tag depends on the
                // exact spelling.
                semantics.testTag = ("forced_update_screen")
            }

            12 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.testTag = ("onboarding_screen_do_not_show_again_checkbox")
                semantics.contentDescription = text
            }

            13 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }

            14 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.testTag = ("scanner_torch_toggle")
                semantics.contentDescription = text
            }

            15 -> {
                val str = receiver as String
                // Returns a Boolean rather than Unit: true only when str equals text exactly, case
                // included.
                return str == text
            }

            16 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }

            17 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                x3.w_2.g(semantics, 0)
                semantics.testTag = ("beauty_mirror_add_to_wishlist_button")
            }

            18 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                semantics.testTag = ("inbox_messages_overview_unread_message_count")
            }

            19 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }

            20 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }

            21 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                semantics.contentDescription = text
                semantics.testTag = ("message_detail_screen_header_image")
            }

            22 -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }

            else -> {
                (receiver as SemanticsPropertyReceiver).contentDescription = text
            }
        }
        return Unit
    }
}
