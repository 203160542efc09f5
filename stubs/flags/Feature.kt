// Stand-in for the com.zenvoto SDK's own features (the SDK can't be had): the ones the app asks features.FeatureFlags about.
package flags

import com.zenvoto.core.api.experimental.FlipperFeature

enum class Feature(override val featureName: String) : FlipperFeature {
    MOBILE_ENGAGE("mobile_engage"),
    PREDICT("predict"),
    APP_EVENT_CACHE("app_event_cache"),
}
