/*
 * Serializable in-store flag; isInStore has no default, so decoding requires it.
 */
package com.talsarex.in_store.plugin

import kotlinx.serialization.Serializable

@Serializable
data class UserInStoreOptions(
    val isInStore: Boolean,
)
