/*
 * Holds the test tag strings for the error screen's title, message, buttons and root.
 */
package app.error

data class ErrorScreenTestTags(
    val titleText: String = "error_screen_title",
    val messageText: String = "error_screen_message",
    val actionButton: String = "error_screen_button",
    val closeButton: String = "error_screen_close_button",
    val screen: String = "error_screen",
)
