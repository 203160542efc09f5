// Missing project composable, written from its one caller (u_2 kind 22, which nothing creates): the skin analysis
// screen told only whether a stored result is shown; without one it shows the fallback screen with its close action.
package app.zenmetor

import androidx.compose.runtime.Composable
import fallback.SkinAnalysisFallbackScreen

@Composable
fun SylaRexScreen(showsResult: Boolean, onClose: () -> Unit) {
    if (!showsResult) SkinAnalysisFallbackScreen(onClose)
}
