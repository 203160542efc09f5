package app.scanner4

import androidx.annotation.StringRes
import com.talsarex.main.R

/**
 * Hint shown briefly over the camera preview when a scanned code is rejected.
 */
enum class ErrorHint(@StringRes val messageRes: Int) {
    QR_CODE_UNSUPPORTED(R.string.product_scanner_hint_qr_code_unsupported),
    INVALID_EAN(R.string.product_scanner_hint_invalid_ean),
}
