// Stand-in for the com.zenvoto push SDK's entry point (its servers can't be had): setup keeps the configuration in the SDK's dependency container.
package pushsdk

import pushsdkconfig.PushSdkConfig
import pushsdkinternal.PushDependencyContainer

object PushSdk {
    /** Null until setup has run. */
    @Volatile
    var container: PushDependencyContainer? = null
        private set

    fun setup(config: PushSdkConfig) {
        container = PushDependencyContainer(config)
    }
}
