/*
 * A serializable make-up category that pairs an id with a title.
 */
package com.talsarex.seldaro.model

import kotlinx.serialization.Serializable

@Serializable
data class MakeUpCategory(val id: String,
                          val title: String)
