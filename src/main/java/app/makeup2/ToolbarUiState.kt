package app.makeup2

import app.navigation4.TransparentAppBarConfig

data class ToolbarUiState(
    val isVisible: Boolean = true,
    val title: String? = null,
    val contentDescription: String? = null,
    val config: TransparentAppBarConfig,
    val onCloseClick: (() -> Unit)? = null,
) {
    /** The positional form MirrorScreenAction builds it in: [mask] marks, bit by bit, the values left at their defaults. */
    constructor(isVisible: Boolean, title: String?, contentDescription: String?, config: TransparentAppBarConfig, onCloseClick: (() -> Unit)?, mask: Int) : this(
        if (mask and 1 != 0) true else isVisible,
        if (mask and 2 != 0) null else title,
        if (mask and 4 != 0) null else contentDescription,
        config,
        if (mask and 16 != 0) null else onCloseClick,
    )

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
