// Missing project class: a variant's stock state as the catalog API sends it; constants in the order the app's enum serializer names them.
package com.talsarex.beauty_mirror.data.api.model

import com.talsarex.main.R
import kotlinx.serialization.Serializable

/** Each state carries the colour of its status dot and its label (ProductList's AvailabilityStatus). */
@Serializable
enum class Availability(val indicatorColor: Int, val labelRes: Int) {
    AVAILABLE(R.color.original_mint, R.string.availability_available),
    IN_FUTURE_AVAILABLE(R.color.availability_soon, R.string.availability_in_future_available),
    UNAVAILABLE(R.color.sale_red, R.string.availability_unavailable),
    IN_FUTURE_NEW_IN_SHOP(R.color.availability_soon, R.string.availability_in_future_new_in_shop),
    UNORDERABLE(R.color.dark_grey, R.string.availability_unorderable),
}
