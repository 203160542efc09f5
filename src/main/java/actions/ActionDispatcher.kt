package actions

import content.ContentAction

/** Takes the actions that content screens send. */
fun interface ActionDispatcher {
    fun dispatch(action: ContentAction)
}
