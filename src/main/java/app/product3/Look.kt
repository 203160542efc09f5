/*
 * Holds a look's id, title, optional image URL, JSON render data and products.
 */
package app.product3

import kotlinx.serialization.json.JsonObject

public data class Look(
        val id: String,
        val title: String,
        val imageUrl: String?,
        val selverelRenderData: JsonObject,
        val products: ArrayList<Product2>
)
