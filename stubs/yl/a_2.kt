// Stand-in for the com.zenvoto SDK's feature registry (the SDK is not served): asks the SDK's registry features.FeatureFlags, which PushSdk.setup
// and changeApplicationCode switch (nothing is on before setup).
package yl

import features.FeatureFlags

object a_2 {
    @JvmStatic
    fun c(feature: cl.a_2): Boolean = FeatureFlags.isEnabled(flags.Feature.valueOf(feature.name))
}
