// Missing project class, written from its callers (SnackbarPlugin, NavigationKey): the kind of a message the web asks the app to show.
package app.navigation2

enum class MessageType {
    SUCCESS,
    WARNING,
    ERROR,
}
