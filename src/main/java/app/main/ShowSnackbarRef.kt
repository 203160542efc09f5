/*
 * Exposes showSnackbar as a stored function value that can be passed around.
 */
package app.main

import android.view.View
import viewutils.showSnackbar

object ShowSnackbarRef {
    val SHOW_SNACKBAR: ((View, String) -> Unit) = ::showSnackbar
}
