package app.main.deeplink

/** The launcher's verdict on a deeplink: stored for the web app, or opened in the browser. */
enum class DeeplinkValidity {
    SHOULD_BE_STORED,
    INVALID,
}
