package app.compose

object ProductListTitle {
    private const val TITLE = "Beauty Mirror Product List."

    /**
     * Builds the product list title; the display name is appended unless it is blank.
     */
    fun buildTitle(
        displayName: String,
        isLook: Boolean,
    ): String {
        // With isLook and name "Red" this gives "Beauty Mirror Product List.Look Red"; TITLE adds
        // no space.
        val prefix = if (isLook) "${TITLE}Look " else TITLE
        return if (displayName.isNotBlank()) {
            prefix + displayName
        } else {
            prefix
        }
    }
}
