// Stand-in for a Compose foundation text-input event (internal in the library) under the name ActionDispatcher kind 2 uses.
package textinput

interface TextInputEvent
