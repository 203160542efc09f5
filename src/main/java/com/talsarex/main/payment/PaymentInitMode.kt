/*
 * Describes how a payment is started, as a serializable sealed type: Get opens a URL with a user
 * agent and may keep the browser open, while Post also carries a request body string.
 */
package com.talsarex.main.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, only Get and Post can be decoded as a PaymentInitMode.
 */
@Serializable
sealed class PaymentInitMode(
    @SerialName("url") open val url: String,
    @SerialName("userAgent") open val userAgent: String
) {

    // Subclasses serialize their own copies of url and userAgent under "_url" and "_userAgent".
    @Serializable
    class Get(
        @SerialName("_url") override val url: String,
        @SerialName("_userAgent") override val userAgent: String,
        val keepBrowserOpen: Boolean = false,
    ) : PaymentInitMode(url, userAgent)

    /**
     * Data has no default, so decoding a Post without it fails.
     */
    @Serializable
    class Post(
        @SerialName("_url") override val url: String,
        @SerialName("_userAgent") override val userAgent: String,
        val data: String,
    ) : PaymentInitMode(url, userAgent)
}
