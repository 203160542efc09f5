/*
 * Immutable pair of identifier strings, zenvotoClientId and cdcId.
 */
package com.talsarex.main.ui.settings

data class AdditionalDevInfo(
    val zenvotoClientId: String,
    val cdcId: String
)
