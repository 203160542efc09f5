/*
 * Wraps a bottom-sheet screen as a two-argument composable lambda. It takes a Composer and a
 * change value, then forwards every captured field and the composer to BottomSheets.bottomSheet.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import app.feedback.FeedbackViewModel
import app.ui.layout.Modifier2
import app.ui.layout.NavParams
import app.ui.sheets.BottomSheets

class ScreenContent(
    val store: FeedbackViewModel,
    val route: String,
    val navState: Modifier2,
    val navParams: NavParams,
    val onBack: (Any?) -> Unit,
    val onOpen: (Any?) -> Unit,
    val onClose: (Any?) -> Unit,
    val onResult: (Any?) -> Unit,
    val onCancel: (Any?) -> Unit,
    val flags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // Only flags reaches the sheet, with its lowest bit forced on and passed through b_2.C;
        // the change argument is converted to Int and then discarded.
        val updatedFlags = b_2.C(flags or 1)
        BottomSheets.bottomSheet(store, route, navState, navParams, onBack, onOpen, onClose, onResult, onCancel, composer, updatedFlags)
    }
}
