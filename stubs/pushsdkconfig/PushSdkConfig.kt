// Stand-in for the com.zenvoto push SDK's setup configuration (the SDK's servers can't be had): the application, its application code and the setup options.
package pushsdkconfig

import android.app.Application

class PushSdkConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
    val sharedPackageNames: List<String>,
    val verboseConsoleLogging: Boolean,
    val sharedSecret: String?,
    val eventHandler: Any?,
    val automaticPushSending: Boolean,
)
