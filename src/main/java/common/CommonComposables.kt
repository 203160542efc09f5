package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.topbar.RequestGate

object CommonComposables {
    /** Shows the gate's current request, if any, as a row; a click answers it with its second text. */
    @Composable
    fun ClickableRow(gate: RequestGate, modifier: Modifier) {
        val current = gate.currentRequest.value ?: return
        Row(modifier.clickable { current.answer(current.request.text2) }) {
            Text(current.request.text)
            current.request.text2?.let { Text(it) }
        }
    }
}
