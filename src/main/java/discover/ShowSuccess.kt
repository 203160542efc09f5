package discover

/**
 * Specifies that the UI Layer
 * should show a success message
 */
data class ShowSuccess(
    val message: String
): UiState()
