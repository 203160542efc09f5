package app.scanner4

import androidx.compose.runtime.Composable

/** First content of the scanner's dialog host (R.id.compose_view): empty until a dialog is set on it. */
object ScannerContent {
    val content: @Composable () -> Unit = {}
}
