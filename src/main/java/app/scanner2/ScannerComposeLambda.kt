package app.scanner2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.talsarex.scanner.ui.TextCodeScannerActivity
import app.tracking.LocalTracker

class ScannerComposeLambda(
    private val activity: TextCodeScannerActivity,
    private val caseId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            // Case 0 provides the tracker, then renders the else branch inside it so ScannerFlow
            // can read LocalTracker.
            0 -> CompositionLocalProvider(
                LocalTracker provides activity.tracker,
                content = { ScannerComposeLambda(activity, 1).invoke(currentComposer, 0) }
            )
            else -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The intro shows until this flag is stored as true; a missing key counts as
                    // not shown.
                    val showIntro = !activity.localPrefs.prefs.getBoolean("did_show_product_scan_intro", false)
                    ScannerFlow(
                        showIntro,
                        activity.navigator,
                        { activity.finish() },
                        activity.inStoreQuestionCache,
                        activity.viewModel,
                        activity.scannerDialogs,
                        activity.scannerState,
                        activity.textCodeScanner,
                        activity.scannerInit
                    )
                }
            }
        }
    }
}
