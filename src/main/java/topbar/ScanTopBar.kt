package topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.scan.criteria.ScanButtonsContent

/** The scan screen's top bar: the scan title with close and back; its body is ScanButtonsContent kind 0, whose restart lambda calls this. */
@Composable
fun ScanTopBar(compact: Boolean, onStartScan: Function0<Any?>) {
    (ScanButtonsContent(compact, onStartScan, 0, 0) as (Composer, Int) -> Any?)(currentComposer, 0)
}
