package app.webapp

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import app.injection.ProviderFactory
import app.lambdas.InitializerLambda
import com.talsarex.appstart.domain.WebAppLoader
import com.talsarex.appstart.domain.WebAppStartupController
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.error.ErrorScreen
import app.error.TextSpec
import com.talsarex.appstart.WebAppStartError

/**
 * WebApp 시작 시 관련된 리소스들을 관리합니다
 */
class WebAppLauncher(
    val webAppLoader: WebAppLoader,
    val webAppStartup: WebAppStartupController,
    composeView: ProviderFactory,
    val activity: Activity
) {
    /**
     * Starts as false. composeView is not kept as a field; only the lambda below holds it.
     */
    val showError = mutableStateOf(false)
    // composeView로부터 지연 생성됨
    val composeViewLazy = lazy(InitializerLambda(composeView, 23))

    companion object
}

// Missing project content, written from its callers (ActionDispatcher kind 1 and the error-screen branch of the merged lambda u_2):
// the app error shown over the web app while the launcher's flag is set, with a reload that starts the web app again.
@Composable
fun WebAppErrorContent(launcher: WebAppLauncher, error: WebAppStartError) {
    ErrorScreen.ShowErrorScreen(
        message = TextSpec(error.titleResId, MaterialTheme.typography.titleMedium),
        instruction = TextSpec(error.messageResId, MaterialTheme.typography.bodyMedium),
        visible = launcher.showError.value,
        onAction = { launcher.webAppStartup.reloadPlugins(true) }
    )
}
