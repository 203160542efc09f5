// Missing project composable, written from its one caller (app/skin/screen/ScanScreenContent's error page, the content of the
// skin analysis's "skin_analysis_error_screen" route): the error page's actions. The caller leaves the first three values out
// (null) and passes the activity's restart for the first two actions and the skin analysis's close for the third: a retry
// button, the system back, and a close button, on the general error text.
package erroractions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import fallback.SkinAnalysisFallbackScreen

fun ErrorActions(
    title: String?,
    message: String?,
    image: Any?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    composableLambdaInstance(0, false, @Composable {
        BackHandler(onBack = onBack)
        SkinAnalysisFallbackScreen(onClose, onRetry)
    }).invoke(composer, changed)
}
