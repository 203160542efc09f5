// Stand-in for the R8-merged wrapper at this name; here (kind 20) androidx.core's ContentCaptureSessionCompat over a view's ContentCaptureSession.
package app.capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.core.view.contentcapture.ContentCaptureSessionCompat

class CaptureSessionWrapper(session: ContentCaptureSession, @JvmField val kind: Int, view: View) {
    @JvmField
    val compat: ContentCaptureSessionCompat = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
}
