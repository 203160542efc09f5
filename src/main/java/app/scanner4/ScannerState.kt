/*
 * Holds the scanner screen's Compose state and the live camera view, shared by ScannerController
 * and the overlay content. barcodeView stays null until it is set, and camera calls guarded by it
 * are skipped until then. scannerJob holds the latest error-hint coroutine.
 */
package app.scanner4

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.locale.context.LocalizedContextProvider

class ScannerState(
    val resourcesDelegate: LocalizedContextProvider,
    private val uiScope: CoroutineScope,
    val scannerInit: ScannerSetup,
) {
    var scannerJob: Job? = null
    var barcodeView: DecoratedBarcodeView? = null

    val capturedBitmap = mutableStateOf<Bitmap?>(null)
    val isCodeFound = mutableStateOf(false)
    val isResultVisible = mutableStateOf(false)
    val errorHint = mutableStateOf<String?>(null)
    val isTorchOn = mutableStateOf(false)
    val isBusy = mutableStateOf(false)

    /**
     * Shows the hint over the preview for two seconds; the camera keeps decoding meanwhile.
     */
    fun brieflyShowErrorHint(hint: ErrorHint) {
        // Cancelling the earlier job first means a new hint gets the full two seconds instead of
        // being cleared by the older job's timer.
        scannerJob?.cancel()
        scannerJob = uiScope.launch {
            errorHint.value = resourcesDelegate.getLocalizedString(hint.messageRes)
            isResultVisible.value = true
            delay(2000)
            isResultVisible.value = false
            errorHint.value = null
        }
    }
}
