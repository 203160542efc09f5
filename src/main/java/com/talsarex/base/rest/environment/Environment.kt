/*
 * Holds one named environment and the list of services it contains.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.Serializable

@Serializable
data class Environment(
    val name: String,
    val services: List<Service>
)
