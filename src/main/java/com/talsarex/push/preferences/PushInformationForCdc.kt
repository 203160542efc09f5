package com.talsarex.push.preferences

import kotlinx.serialization.Serializable

/**
 * JSON read from the "pushInformation" preference by ZenvotoUpdateDeviceWorker; cdcUid may be
 * null.
 */
@Serializable
data class PushInformationForCdc(
    val isSystemPushOptInGranted: Boolean,
    val isPushCampaignEnabled: Boolean,
    val cdcUid: String?,
)
