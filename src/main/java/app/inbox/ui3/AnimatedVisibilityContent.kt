/*
 * Supplies the content lambda for an AnimatedVisibility block showing one inbox message: when
 * visible is true the message goes into a swipe-to-dismiss container, otherwise into the plain
 * item wrapper, with the same message and provider either way.
 */
package app.inbox.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.inbox3.InboxOverviewMessage
import kotlin.jvm.functions.Function3
import androidx.compose.animation.AnimatedVisibilityScope
import app.ui.compose.compose

class AnimatedVisibilityContent(
    private val visible: Boolean,
    private val contentState: InboxOverviewMessage,
    private val contentProvider: (InboxOverviewMessage) -> Unit,
    private val visibleState: MutableState<Boolean>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        p2.compose {
            if (visible) {
                // Dismissing sets visibleState to false; remember keeps one lambda instance across
                // recompositions.
                SwipeToDismissMessage(contentState, contentProvider, remember { { visibleState.value = false } })
            } else {
                MessageItemWrapper(contentState, contentProvider)
            }
        }
    }
}
