/*
 * Serializable pair of flags for system push permission and channel state.
 */
package com.talsarex.push.preferences

import kotlinx.serialization.Serializable

@Serializable
data class SystemPushPermissionStatus(
    val isSystemPushPermissionGranted: Boolean,
    val isPushChannelActive: Boolean
)
