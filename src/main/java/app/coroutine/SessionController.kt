/*
 * Reports pointer hover over a Compose modifier node to a MutableInteractionSource as Enter and
 * Exit interactions. Main-pass pointer events launch suspending emits on the node's
 * coroutineScope, and session holds the open Enter so the matching Exit can refer to it. Detach
 * and cancelled pointer input close an open session with a non-suspending emit. Every closing path
 * clears session, so the same Enter is not closed twice.
 */
package app.coroutine

import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier.Node
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

class SessionController(
    var source: MutableInteractionSource
) : Node(),
    PointerInputModifierNode {

    /**
     * Null while no hover is open. Each Exit is built from this exact Enter instance.
     */
    var session: HoverInteraction.Enter? = null

    override fun onDetach() {
        releaseSession()
    }

    override fun onCancelPointerInput() {
        releaseSession()
    }

    fun releaseSession() {
        val previousSession = session
        if (previousSession != null) {
            // tryEmit does not suspend, which suits onDetach and onCancelPointerInput because they
            // are not suspend functions.
            source.tryEmit(HoverInteraction.Exit(previousSession))
            this.session = null
        }
    }

    // A pointer Enter event opens a session and Exit closes it, only on the main pass
    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (pass == PointerEventPass.Main) {
            if (pointerEvent.type == PointerEventType.Enter) {
                // Enter and Exit each launch their own coroutine, so their emits run after this
                // handler has returned.
                coroutineScope.launch {
                    initSession()
                }
            } else if (pointerEvent.type == PointerEventType.Exit) {
                coroutineScope.launch {
                    endSession()
                }
            }
        }
    }

    suspend fun initSession() {
        // Does nothing while a session is open, so repeated Enter events start no second session.
        if (session == null) {
            val newSession = HoverInteraction.Enter()
            source.emit(newSession)
            session = newSession
        }
    }

    suspend fun endSession() {
        val session = this.session
        if (session != null) {
            source.emit(HoverInteraction.Exit(session))
            // Cleared only after the emit resumes. Until then session still refers to the open
            // Enter.
            this.session = null
        }
    }
}
