// Stand-in for the com.zenvoto SDK's switchable-feature type (the SDK can't be had): a feature known by its name.
package com.zenvoto.core.api.experimental

interface FlipperFeature {
    val featureName: String
}
