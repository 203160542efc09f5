/*
 * Builds the item lambda for a lazy list of allowed Wi-Fi names: the list passes an index, which
 * picks the name from wifiNames, and the name is laid out in a centered column. The index must lie
 * within wifiNames, or the lookup throws.
 */
package app.inbox.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// One entry of the allowed Wi-Fi list; the guest network gets no button.
fun wifiNameItemContent(
  wifiNames: List<String>,
  viewModel: ConnectionStatusViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val wifiName = wifiNames[index]
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    // The comparison is exact, so any other spelling or case takes the branch with the button.
    if (wifiName != "Example Guest") {
      Row(modifier = Modifier.fillMaxWidth()) {
        // Weights 3 and 1 split the row, giving the text three quarters of the width and the
        // button one quarter.
        Box(modifier = Modifier.weight(3f)) {
          InfoText(wifiName, size = 50.dp)
        }
        Box(modifier = Modifier.weight(1f)) {
          WifiNameButton(wifiName, viewModel)
        }
      }
    } else {
      // The name is shown alone here, centered by the column's horizontal alignment.
      InfoText(wifiName, size = 50.dp)
    }
  }
}
