/*
 * Runs one of three scanner-screen actions, chosen by caseId. Case 0 returns the Compose view, or
 * null if it is not found. Case 1 finishes the activity. Any other case switches to the manual
 * code-entry screen and tracks that the user entered it.
 */
package app.scanner2

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.tracking.LayerTrack
import com.talsarex.main.R

class ScannerContentLambda(
    private val components: ScannerComponents,
    private val caseId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> components.activity.findViewById<ComposeView>(R.id.compose_view)
            1 -> {
                components.activity.finish()
                Unit
            }
            else -> {
                // This state starts true and is shared with ScanScreenContent.
                val showProgress = mutableStateOf(true)
                val scanner = components.textCodeScanner
                val barcodeView = scanner.scannerState.barcodeView
                // The safe calls skip the pause when no barcode view exists.
                barcodeView?.barcodeView?.pause()
                scanner.isPaused = false
                // Forces the lazy lookup, which throws if the view is missing.
                val composeView = components.composeView.value
                composeView.setContent { ScanScreenContent(components, showProgress).invoke(currentComposer, 0) }
                components.tracker.track(LayerTrack("Scanner Enter SKU", ""))
                Unit
            }
        }
    }
}
