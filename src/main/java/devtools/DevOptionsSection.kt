// Missing project composable, written from its caller (the developer settings of SettingsScreenKt): the stored developer options, each a named switch, and a row that resets them all.
package devtools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * [options] are (name, enabled) pairs. Flipping a switch hands the option with its new value to
 * [onUpdate]; the last row calls [onReset].
 */
@Composable
fun DevOptionsSection(
    modifier: Modifier = Modifier,
    onUpdate: (Pair<String, Boolean>) -> Unit,
    onReset: () -> Unit,
    options: List<Pair<String, Boolean>>,
) {
    Column(modifier = modifier) {
        options.forEach { (name, enabled) ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(name)
                Switch(checked = enabled, onCheckedChange = { onUpdate(name to it) })
            }
        }
        Text(
            "Reset Dev Options",
            modifier = Modifier.fillMaxWidth().clickable(onClick = onReset).padding(16.dp),
        )
    }
}
