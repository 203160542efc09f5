/*
 * One consent entry in the web layer's JSON list; every field may be null.
 */
package com.talsarex.main.plugins

import kotlinx.serialization.Serializable

@Serializable
data class Consent(val id: String?, val status: Boolean?, val name: String?)
