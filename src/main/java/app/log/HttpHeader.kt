/*
 * One HTTP header as a name and a value, serialized by Gson under those keys.
 */
package app.log

import com.google.gson.annotations.SerializedName

data class HttpHeader(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
