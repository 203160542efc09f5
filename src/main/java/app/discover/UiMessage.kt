// Missing project class (makeup2 MakeupViewModel): a one-off message event for the mirror screen, shown from a string resource.
package app.discover

data class UiMessage(val messageRes: Int)
