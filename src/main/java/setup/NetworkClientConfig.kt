package setup

import app.weburl.BuildVariantHolder
import okhttp3.Interceptor

/**
 * What the app's HTTP client is built with; the DI code fills the fields after construction.
 */
class NetworkClientConfig {
    var devMode: BuildVariantHolder? = null
    var headerInterceptor: Interceptor? = null
    var loggingInterceptor: Interceptor? = null
    var inspectionInterceptor: Interceptor? = null
}
