package app.webapp

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import app.injection.ProviderFactory
import app.lambdas.InitializerLambda
import com.talsarex.appstart.domain.WebAppLoader
import com.talsarex.appstart.domain.WebAppStartupController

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
    val isReady = mutableStateOf(false)
    // composeView로부터 지연 생성됨
    val composeViewLazy = lazy(InitializerLambda(composeView, 23))
}
