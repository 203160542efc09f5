// Missing project class: a variant's stock state as the catalog API sends it; constants in the order the app's enum serializer names them.
package com.talsarex.beauty_mirror.data.api.model

import kotlinx.serialization.Serializable

@Serializable
enum class Availability { AVAILABLE, IN_FUTURE_AVAILABLE, UNAVAILABLE, IN_FUTURE_NEW_IN_SHOP, UNORDERABLE }
