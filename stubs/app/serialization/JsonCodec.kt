// Name the decompiled code gives kotlinx.serialization's Json.Default: decode = decodeFromString (text first), encode = encodeToString.
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

object JsonCodec {
    fun <T> decode(json: String, deserializer: DeserializationStrategy<T>): T = Json.decodeFromString(deserializer, json)

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = Json.encodeToString(serializer, value)
}
