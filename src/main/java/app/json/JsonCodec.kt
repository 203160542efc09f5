package app.json

import kotlinx.serialization.json.Json

/**
 * JSON codec for values stored in preferences; an undecodable value reads as null.
 */
object JsonCodec {
    val compose = Codec(Json)

    class Codec(val json: Json) {
        inline fun <reified T> decodeOrNull(text: String): T? = try {
            json.decodeFromString<T>(text)
        } catch (e: IllegalArgumentException) {
            null
        }

        inline fun <reified T> encode(value: T): String = json.encodeToString(value)
    }
}
