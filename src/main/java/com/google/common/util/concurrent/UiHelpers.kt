package com.google.common.util.concurrent

import app.product3.Look
import app.products.toProductUiModel
import com.talsarex.beauty_mirror.data.api.model.LookResponse
import kotlinx.serialization.json.JsonObject

// Missing project member, written from its callers (ScreenLambdas kinds 11 and 12): a backend look
// becomes the mirror's Look, its products the mirror's product model.
object UiHelpers {
    /** A missing id or title becomes "", missing render data an empty object. */
    @JvmStatic
    fun toLookModel(response: LookResponse): Look = Look(
        response.id ?: "",
        response.title ?: "",
        response.imageUrl,
        response.selverelRenderData ?: JsonObject(emptyMap()),
        ArrayList(response.productResponses.map { it.toProductUiModel() })
    )
}
