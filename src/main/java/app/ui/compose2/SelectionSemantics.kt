/*
 * Builds a semantics block whose behavior is chosen by classId: ids 0 to 3 set a content
 * description from a text, and any other id, which the selection constructor sets to 4, records a
 * value built from the selection, the two flags and a position. payload holds either the String or
 * the selection, so classId must match the payload type.
 */
package app.ui.compose2

import app.main.bridge.e0_2
import androidx.compose.ui.semantics.contentDescription
import x1.x_2
import x1.y_2
import x3.w_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SelectionSemantics private constructor(
    val classId: Int,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val payload: Any?,
) : (Any?) -> Any? {

    constructor(classId: Int, text: String, firstFlag: Boolean, secondFlag: Boolean) :
        this(classId, firstFlag, secondFlag, text as Any?)

    constructor(selection: x1.j, firstFlag: Boolean, secondFlag: Boolean) :
        this(4, firstFlag, secondFlag, selection as Any?)

    override fun invoke(receiver: Any?): Any? {
        when (classId) {
            0, 1, 2, 3 -> {
                val text = payload as String
                val semantics = receiver as SemanticsPropertyReceiver
                // w_2.e runs only when both flags are true; the description is set in every case.
                if (firstFlag && secondFlag) {
                    w_2.e(semantics, 0)
                }
                semantics.contentDescription = text
            }
            else -> {
                val selection = payload as x1.j
                val semantics = receiver as SemanticsPropertyReceiver
                val position = selection.a()
                // The handle is visible only while its position is specified
                semantics.j(
                    y_2.c,
                    x_2(
                        if (firstFlag) e0_2.SelectionStart else e0_2.SelectionEnd, position,
                        if (secondFlag) x1.w_2.Left else x1.w_2.Right,
                        (0x7fffffff7fffffffL and position) != 9205357640488583168L
                    )
                )
            }
        }
        return Unit
    }
}
