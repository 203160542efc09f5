/*
 * Receives barcode decodes from the camera view, turns accepted ones into ScanResult values and
 * publishes them on resultFlow, and observes the given lifecycle to pause or resume the camera. QR
 * codes become Url results only for allowed hosts; the listed linear formats become Product2
 * results once EanCode accepts the digits. A rejected QR code or EAN shows a two-second error hint
 * while decoding goes on. An accepted scan pauses the camera and shows the captured frame;
 * pauseScanning restarts decoding and hides it again.
 */
package app.scanner4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.digits.EanCode
import app.preferences2.Logger2
import app.scanner.AllowedHostsConfig
import app.scanner.Settings2
import app.scanner.TwelveDigitValidator
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.net.MalformedURLException
import java.net.URL

class ScannerController(
    lifecycle: Lifecycle,
    val scannerState: ScannerState,
    private val validateEanUseCase: Settings2,
    private val validateDouglasUrlUseCase: AllowedHostsConfig,
    private val wrapUniversalProductCodeUseCase: TwelveDigitValidator
) : DefaultLifecycleObserver, BarcodeCallback {

    // One buffered slot: without it tryEmit fails whenever the scanner screen is collecting.
    private val resultChannel = MutableSharedFlow<ScanResult>(extraBufferCapacity = 1)
    val resultFlow = resultChannel.asSharedFlow()

    /**
     * Set by pauseScanning and cleared by an accepted scan or the manual code entry. onPause and
     * onResume touch the camera only while it is true.
     */
    var isPaused = false

    /**
     * Every format here must still pass EanCode, so a valid CODE_128 holding non-EAN text ends in
     * the invalid-EAN hint.
     */
    private val supportedFormats = listOf(
        BarcodeFormat.EAN_8,
        BarcodeFormat.EAN_13,
        BarcodeFormat.UPC_EAN_EXTENSION,
        BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E,
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128,
        BarcodeFormat.CODABAR,
        BarcodeFormat.ITF
    )

    init {
        lifecycle.addObserver(this)
    }

    override fun barcodeResult(result: BarcodeResult) {
        // A decode with no text or no format is dropped without a hint or a log.
        if (result.result.text == null) return
        val scanResult = when (result.result.barcodeFormat) {
            null -> return
            BarcodeFormat.QR_CODE -> {
                val result = scanResultForQrCode(result)
                if (result is Url) result
                else return scannerState.brieflyShowErrorHint(ErrorHint.QR_CODE_UNSUPPORTED)
            }

            in supportedFormats -> {
                val result = scanResultForSupportedFormat(result)
                if (result is Product2) result
                else {
                    return scannerState.brieflyShowErrorHint(ErrorHint.INVALID_EAN)
                }
            }

            else -> {
                Logger2.warn(
                    tag = "TextCodeScanner",
                    msg = "unsupported format: ${result.result.barcodeFormat}"
                )
                return
            }
        }

        isPaused = false
        scannerState.barcodeView?.barcodeView?.pause()
        scannerState.capturedBitmap.value = result.bitmap
        scannerState.isCodeFound.value = true
        scannerState.isResultVisible.value = true
        // tryEmit never suspends: with no collector the result is lost, and with a slow collector
        // a second result beyond the one buffered slot is refused.
        resultChannel.tryEmit(scanResult)
    }

    fun pauseScanning() {
        scannerState.barcodeView?.let { view ->
            scannerState.scannerInit.startDecoding(view, this)
            view.barcodeView.resume()
        }

        scannerState.capturedBitmap.value = null
        scannerState.isCodeFound.value = false
        scannerState.isResultVisible.value = false

        isPaused = true
    }

    private fun scanResultForQrCode(result: BarcodeResult): ScanResult? {
        val url = result.result.text
        // A URL without a host, such as "mailto:x", gives an empty host, which passes only if an
        // allowed pattern matches the empty string.
        val host = try {
            URL(url).host ?: ""
        } catch (e: MalformedURLException) {
            return null
        }
        // A QR code is accepted only when its host matches one of the allowed host patterns
        return if (validateDouglasUrlUseCase.allowedHostsRegexes.any { Regex(it).matches(host) }) Url(url) else null
    }

    private fun scanResultForSupportedFormat(result: BarcodeResult): ScanResult? {
        var digits = result.result.text
        // When the pattern matches, a leading zero is added, e.g. "036000291452" becomes
        // "0036000291452" before EanCode checks it.
        if (wrapUniversalProductCodeUseCase.pattern.matches(digits)) digits = "0$digits"

        val ean = try {
            EanCode(digits)
        } catch (e: IllegalArgumentException) {
            return null
        }

        return Product2(ean)
    }

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Cancels a pending error-hint job so it stops writing scanner state once the owner is
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        scannerState.scannerJob?.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (isPaused) scannerState.barcodeView?.barcodeView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!isPaused) return
        val view = scannerState.barcodeView ?: return
        // startDecoding applies the intent only on its first call, so a resume just restarts
        // continuous decoding with this controller as callback.
        scannerState.scannerInit.startDecoding(view, this)
        view.barcodeView.resume()
    }
}
