package app.makeup.session

import android.graphics.Bitmap
import app.makeup.MakeupResult
import app.makeup.Success
import com.selverel.mfemakeupkit.MFEMakeupEngine
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes MakeupSession.captureOutput with the captured image, or with null when the engine gave none. */
class CaptureCompletionHandler(
    private val continuation: CancellableContinuation<MakeupResult?>,
) : MFEMakeupEngine.CaptureOutputCompletionHandler {
    override fun onCaptureOutput(output: Bitmap?) {
        if (continuation.isActive) {
            continuation.resume(output?.let { Success(it) })
        }
    }
}
