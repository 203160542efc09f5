// Missing project part, written from its one caller (ComposeLambda tag 0, which nothing creates): a column of buttons, one per action, each handing its action to the callback.
package app.textselection

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

fun ActionButtonList(actions: Any?, onAction: (Any?) -> Any?, composer: Composer, changed: Int) {
    composableLambdaInstance(0, false, @Composable {
        Column {
            (actions as? List<*>).orEmpty().forEach { action -> TextButton(onClick = { onAction(action) }) { Text(action.toString()) } }
        }
    }).invoke(composer, changed)
}
