// Missing project part, written from its one caller (app.camera.ScreenContent mode 1, which nothing creates): a prompt dialog with a title,
// a confirm and a dismiss button.
package app.prompt

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object PromptKt {
    @JvmStatic
    fun Prompt(
        title: String,
        confirmText: String,
        dismissText: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        onDismissRequest: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composableLambdaInstance(0, false, @Composable {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
                dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
                title = { Text(title) },
            )
        }).invoke(composer, changed)
    }
}
