/*
 * Carries the six text fields of a feedback message, serializable with kotlinx.serialization and
 * parcelable by hand; writeToParcel and CREATOR must use the same field order.
 */
package com.talsarex.feedback.apimodel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * API model of a feedback message.
 */
@Serializable
data class FeedbackApiModel(
    val clientNumber: String,
    val email: String,
    val message: String,
    val name: String,
    val subject: String,
    val telephone: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackApiModel> = object : Parcelable.Creator<FeedbackApiModel> {
            // Reads the strings in the order writeToParcel writes them; any null read throws
            // because of !!.
            override fun createFromParcel(parcel: Parcel) = FeedbackApiModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FeedbackApiModel>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.clientNumber)
        dest.writeString(this.email)
        dest.writeString(this.message)
        dest.writeString(this.name)
        dest.writeString(this.subject)
        dest.writeString(this.telephone)
    }
}
