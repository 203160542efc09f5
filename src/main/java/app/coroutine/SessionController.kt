package app.coroutine

import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier.Node
import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * Several members here are overrides, so the platform can call them in any order. Each session
 * method checks for an open session first.
 */
class SessionController(
    var source: MutableInteractionSource
) : Node(),
    p3.r1_2 {

    var session: e1.h_2? = null

    override fun G0() {
        releaseSession()
    }

    override fun I() {
        releaseSession()
    }

    /**
     * Clearing the field after sending means a second release sends nothing.
     */
    fun releaseSession() {
        val previousSession = session
        if (previousSession != null) {
            source.b(e1.i_2(previousSession))
            this.session = null
        }
    }

    // Pointer event type 4 opens a session and type 5 closes it, only on the main pass
    override fun j(pointerEvent: j3.k, pass: j3.l_2, delta: Long) {
        if (pass == j3.l_2.Main) {
            if (pointerEvent.e == 4) {
                B0().launch {
                    initSession()
                }
            } else if (pointerEvent.e == 5) {
                B0().launch {
                    endSession()
                }
            }
        }
    }

    suspend fun initSession() {
        // Does nothing while a session is open, so repeated type 4 events start no second session.
        if (session == null) {
            val newSession = e1.h_2()
            source.a(newSession)
            session = newSession
        }
    }

    suspend fun endSession() {
        val session = this.session
        if (session != null) {
            source.a(e1.i_2(session))
            this.session = null
        }
    }
}
