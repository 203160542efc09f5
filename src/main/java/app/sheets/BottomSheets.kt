// Missing project part, written from its one caller (ComposeLambda tag 1, which nothing creates): a bottom sheet's confirm and close buttons.
package app.sheets

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.talsarex.main.R

object BottomSheets {
    @JvmStatic
    fun ConfirmButtons(onConfirm: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {
        composableLambdaInstance(0, false, @Composable {
            Row {
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
                Button(onClick = onConfirm) { Text(stringResource(R.string.ok)) }
            }
        }).invoke(composer, changed)
    }

    /** Written from its one call (ToolbarIconContent kind 9, which nothing creates): a header that takes only a modifier; the plainest form, a box with it. */
    @JvmStatic
    @Composable
    fun header(modifier: Modifier) {
        Box(modifier)
    }
}
