// Missing project class, written from its callers: the scan screen's progress state carries the instruction shown to the user, and SylaRexScreen's panel shows its text resource.
package app.animation3

import androidx.annotation.StringRes

/** The instruction shown on the face-scan screen, as a string resource. */
data class UserInstruction(@StringRes val textRes: Int)
