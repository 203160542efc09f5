// Stand-in for a Compose foundation text-input handler (internal in the library) under the name ActionDispatcher kind 2 uses.
package editor

import textinput.TextInputEvent

fun interface TextInputHandler {
    fun handle(event: TextInputEvent)
}
