// Missing project helper, written from its caller (ActionDispatcher kind 3): shows a web app message in a long snackbar on the given view.
package viewutils

import android.view.View
import app.deeplink.showSnackbar

fun showSnackbar(view: View, message: String) = view.showSnackbar(message)
