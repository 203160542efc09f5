// Stand-in for the com.zenvoto push SDK's setup configuration (the SDK's servers can't be had): the application, its application code and the setup options;
// the application code can be changed later (the SDK's config API).
package pushsdkconfig

import android.app.Application
import com.zenvoto.core.api.result.CompletionListener

class PushSdkConfig(
    val application: Application,
    applicationCode: String?,
    val merchantId: String?,
    val sharedPackageNames: List<String>,
    val verboseConsoleLogging: Boolean,
    val sharedSecret: String?,
    val eventHandler: Any?,
    val automaticPushSending: Boolean,
) {
    /** The application code in use: the one of setup until changeApplicationCode replaces it. */
    @Volatile
    var applicationCode: String? = applicationCode
        private set

    /** Nothing to send to a server here: the code is replaced (Mobile Engage is on while there is one) and the listener told at once. */
    fun changeApplicationCode(applicationCode: String?, completionListener: CompletionListener?) {
        this.applicationCode = applicationCode
        pushsdk.PushSdk.updateFeatures(this)
        completionListener?.onCompleted(null)
    }
}
