// Stand-in for the com.zenvoto push SDK's entry point (its servers can't be had): setup keeps the configuration in the SDK's dependency container
// and switches the SDK's features (features.FeatureFlags) by what it got.
package pushsdk

import features.FeatureFlags
import flags.Feature
import pushsdkconfig.PushSdkConfig
import pushsdkinternal.PushDependencyContainer

object PushSdk {
    /** Null until setup has run. */
    @Volatile
    var container: PushDependencyContainer? = null
        private set

    fun setup(config: PushSdkConfig) {
        container = PushDependencyContainer(config)
        updateFeatures(config)
    }

    /** Mobile Engage is on while there is an application code, Predict while there is a merchant id. */
    fun updateFeatures(config: PushSdkConfig) {
        if (!config.applicationCode.isNullOrBlank()) FeatureFlags.enable(Feature.MOBILE_ENGAGE) else FeatureFlags.disable(Feature.MOBILE_ENGAGE)
        if (!config.merchantId.isNullOrBlank()) FeatureFlags.enable(Feature.PREDICT) else FeatureFlags.disable(Feature.PREDICT)
    }
}
