/*
 * Serializable forced update response; an absent status defaults to NO_UPDATE_NEEDED, and the user
 * hint is read from the "text" key.
 */
package com.talsarex.forced_update.data

import forced.update.ForcedUpdateStatusType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForcedUpdateApiModel(
    val status: ForcedUpdateStatusType? = ForcedUpdateStatusType.NO_UPDATE_NEEDED,
    @SerialName("text") val userHint: UserHintApiModel? = null,
)
