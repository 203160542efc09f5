/*
 * Models an update check's outcome as one of three serializable cases (none, recommended or
 * required), each exposing a headline and description through the shared base.
 */
package com.talsarex.forced_update.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class ForcedUpdateStatus(
    val headline: String,
    val description: String
) {
    @Serializable
    object NoUpdateNeeded : ForcedUpdateStatus("", "")

    /**
     * The title and text are passed up as headline and description; equality and copy in the data
     * class use only title and text.
     */
    @Serializable
    data class UpdateRecommended(
        val title: String,
        val text: String
    ) : ForcedUpdateStatus(title, text)

    @Serializable
    data class UpdateRequired(
        val title: String,
        val text: String
    ) : ForcedUpdateStatus(title, text)
}
