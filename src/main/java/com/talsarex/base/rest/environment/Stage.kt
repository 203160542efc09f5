/*
 * Holds one named stage and the environments, and through them the services, it contains.
 */
package com.talsarex.base.rest.environment

import kotlinx.serialization.Serializable

@Serializable
data class Stage(
    val name: String,
    val environments: List<Environment>
)
