/*
 * Bundles what the scanner screen shares: its activity, scanner controller, validators, tracker
 * and localized-string provider, plus a lazy view model, a lazy Compose view and a busy flag.
 */
package app.scanner2

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scanner.Settings2
import app.scanner.TwelveDigitValidator
import app.scanner4.ScannerController
import app.datalayer.Tracker
import app.locale.context.LocalizedContextProvider
import com.talsarex.main.R

class ScannerComponents(
    val activity: Activity,
    val textCodeScanner: ScannerController,
    val validateEanUseCase: Settings2,
    val wrapUniversalProductCodeUseCase: TwelveDigitValidator,
    val tracker: Tracker,
    val resourcesDelegate: LocalizedContextProvider
) {
    /**
     * The cast runs at construction and throws if activity is not a ComponentActivity; the view
     * model itself is created on first value access.
     */
    val viewModel: Lazy<ProductScannerViewModel> =
        (activity as ComponentActivity).viewModels<ProductScannerViewModel>()

    /**
     * Looked up on first access, so the layout must already be set; !! throws if compose_view is
     * absent.
     */
    val composeView = lazy { activity.findViewById<ComposeView>(R.id.compose_view)!! }

    /**
     * ScannerEventLambda sets this to true before it replaces the screen content.
     */
    val mutableBusy = MutableLiveData(false)

    val busy: LiveData<Boolean> = mutableBusy
}
