// Missing project classes, written from their one caller (app.flow.MappingFlowCollector kinds 10, 11 and 19, which nothing in
// the build creates): the inbox while it loads and once its messages, each with the events it has had, are loaded.
package inbox

sealed interface InboxState {
    data object Loading : InboxState

    data class Loaded(val messages: List<Message>) : InboxState

    data class Message(val events: List<Event>)

    data class Event(val type: String)
}
