/*
 * Starts continuous decoding on a barcode view with the given callback, applying the intent's scan
 * settings only on this instance's first call, even if a different view is passed later.
 */
package app.scanner4

import android.content.Intent
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScannerSetup(private val intent: Intent) {
    private var configured = false

    fun startDecoding(view: DecoratedBarcodeView, callback: BarcodeCallback) {
        if (!configured) {
            view.initializeFromIntent(intent)
            configured = true
        }
        view.decodeContinuous(callback)
    }
}
