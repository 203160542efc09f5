/*
 * Wraps one string and a mode number in a single function object. The mode decides whether the
 * string is compared against a pair's first element, rendered as HTML into a text view, or written
 * into semantics properties. Every mode casts its argument to the type it expects, so a caller
 * must pass the matching kind of object or the cast throws.
 */
package app.navigation

import android.text.Html
import android.widget.TextView
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsPropertyReceiver
import app.deeplink.ActionLambda

// One function object for several callers; mode picks what is done with text.
public class LambdaAction(public val text: String, public val mode: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val key = this.text
        when (mode) {
            0 -> {
                val pair = it as Pair<*, *>
                // Mode 0 returns a Boolean. For example, with text "a", Pair("a", 1) gives true
                // and Pair("b", 1) gives false.
                return pair.first == key
            }
            1 -> {
                val view = it as TextView
                // The text is parsed as HTML, so markup in it is rendered instead of shown
                // literally.
                view.setText(Html.fromHtml(key, 63))
                return Unit
            }
            2 -> {
                SemanticsHelper.setContentDescription(it as SemanticsPropertyReceiver, key)
                return Unit
            }
            3 -> {
                val receiver = it as SemanticsPropertyReceiver
                SemanticsHelper.setContentDescription(receiver, key)
                SemanticsHelper.setRole(receiver, 5)
                return Unit
            }
            // Mode 4 sets the live region and the state description, then installs a click action
            // with a null label that runs the ActionLambda.
            4 -> {
                val receiver = it as SemanticsPropertyReceiver
                SemanticsHelper.setLiveRegion(receiver, 0)
                SemanticsHelper.setStateDescription(receiver, key)
                val action = ActionLambda(0, 12)
                receiver.set(SemanticsActions.OnClick, AccessibilityAction(null, action))
                return Unit
            }
            else -> {
                val receiver = it as SemanticsPropertyReceiver
                // Any mode outside 0 to 4 falls through to here and uses the text as the test tag.
                receiver.set(SemanticsKeys.TestTag, key)
                return Unit
            }
        }
    }
}
