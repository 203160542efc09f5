package app.makeup2

import app.navigation4.TransparentAppBarConfig

data class ToolbarUiState(
    val isVisible: Boolean = true,
    val title: String? = null,
    val contentDescription: String? = null,
    val config: TransparentAppBarConfig,
    val onCloseClick: (() -> Unit)? = null,
) {
    companion object {
        /**
         * Visible, with no title or close action. config has no default, so every state must
         * supply one.
         */
        val DEFAULT = ToolbarUiState(
            isVisible = true,
            config = TransparentAppBarConfig()
        )
    }
}
