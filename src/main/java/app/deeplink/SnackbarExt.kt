// Missing project function, written from its caller (CalendarEntryLauncher): shows a short message at the bottom of the given view.
package app.deeplink

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
