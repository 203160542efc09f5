package app.control

import app.ui.screens.Token

/** Owns the dispatcher that TaskRunner kind 21 posts a token to. */
interface Controller {
    val dispatcher: Dispatcher

    /** Posts [token] with a message code. */
    fun interface Dispatcher {
        fun post(token: Token, code: Int)
    }
}
