/*
 * Bundles three callbacks so destination content can receive them as one value.
 */
package app.skin.screen

data class NavigationHandlers(
    val onRequestCameraPermission: () -> Unit,
    val onRedoAnalysisClicked: () -> Unit,
    val restartActivity: () -> Unit
)
