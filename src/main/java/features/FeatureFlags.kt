/*
 * Process-wide set of enabled feature names: enable adds a name, disable removes it, and isEnabled
 * tests whether it is in the set.
 */
package features

import com.zenvoto.core.api.experimental.FlipperFeature
import toggles.Feature

object FeatureFlags {
    val features: HashSet<String> = HashSet()

    fun disable(feature: Feature) {
        features.remove(feature.featureName)
    }

    fun enable(feature: FlipperFeature) {
        features.add(feature.featureName)
    }

    fun isEnabled(feature: Feature): Boolean = features.contains(feature.featureName)
}
