/*
 * One feedback submission's sender details, subject and message, both kotlinx-serializable and
 * Parcelable for passing in Android intents or bundles.
 */
package com.talsarex.base.model.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FeedbackApiModel(
    val clientNumber: String,
    val email: String,
    val message: String,
    val name: String,
    val subject: String,
    val telephone: String,
) : Parcelable
