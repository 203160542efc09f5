/*
 * Renders the scanner screen as a composable function object whose behaviour is chosen by caseId.
 * Case 0 supplies the activity's uiStateHolder as LocalTracker and then renders case 1 inside it.
 * Case 1 fills the screen with ScannerFlow, handing it the activity's collaborators. Any caseId
 * other than 0 behaves like case 1.
 */
package app.scanner2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.talsarex.scanner.ui.TextCodeScannerActivity
import app.tracking.TrackingLocals.LocalTracker
import app.ui.compose.compose
import app.ui.screens.BaseEncoder.Companion.ScannerFlow

class ScannerComposeLambda(
    private val activity: TextCodeScannerActivity,
    private val caseId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            0 -> composer.compose {
                // Wrapping case 1 here means everything ScannerFlow composes reads
                // activity.uiStateHolder through LocalTracker.
                CompositionLocalProvider(
                    LocalTracker provides activity.uiStateHolder,
                    content = { ScannerComposeLambda(activity, 1).invoke(currentComposer, 0) }
                )
            }
            else -> composer.compose {
                Box(modifier = Modifier.fillMaxSize()) {
                    // A missing key counts as not shown, so the intro appears until the flag is
                    // stored as true; this line never writes it.
                    val showIntro = !activity.helper.preferences.getBoolean("did_show_product_scan_intro", false)
                    // The close callback passed to ScannerFlow finishes the activity.
                    ScannerFlow(
                        showIntro,
                        activity.tracker,
                        { activity.finish() },
                        activity.inStoreQuestionCache,
                        activity.viewModel,
                        activity.router,
                        activity.scanCallback,
                        activity.navigator,
                        activity.analyticsLogger
                    )
                }
            }
        }
    }
}
