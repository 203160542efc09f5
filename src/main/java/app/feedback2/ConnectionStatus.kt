// Missing project class, written from its callers: whether the feedback form can reach the backend.
package app.feedback2

enum class ConnectionStatus {
    CONNECTED,
    NO_CONNECTION
}
