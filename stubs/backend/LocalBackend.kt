// Stand-in for the app's REST backend (forced-update status, feedback, push preferences, product availability, the beauty mirror's catalog) on this machine: a small HTTP server on localhost.
package backend

import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serves `GET …/forcedupdate/status?appVersion=x` from the version rules in `<dataDir>/forced_update.json`
 * ({"required": {"below": "2.0.0", "headline": …, "text": …}, "recommended": {…}}; a missing file or rule means
 * no update) and `POST …/feedback/send` by appending the body to `<dataDir>/feedback.jsonl` and echoing it.
 * `GET …/product-availability/{ean}` looks the EAN up in `<dataDir>/products.json` ({"<ean>": "<product page URL>"}).
 * `GET …/seldaro/…` answers the beauty mirror's catalog from `<dataDir>/mirror_catalog.json` (see [mirror]).
 * The URL prefix (brand, country) is ignored; urlconfig.json points the app at http://localhost:8080/api/…. A request
 * sent to this server as an HTTP proxy (the whole URL in its request line) is answered the same way.
 */
class LocalBackend(private val dataDir: File, port: Int = 8080) {
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort

    fun start(): LocalBackend {
        thread(isDaemon = true, name = "local-backend") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { socket.use { handle(it) } }
            }
        }
        return this
    }

    fun stop() = server.close()

    /** The header lines are read byte by byte, unbuffered, so that the body stays in the stream: Content-Length bytes, in UTF-8. */
    @Suppress("DEPRECATION")
    private fun handle(socket: Socket) {
        val reader = DataInputStream(socket.getInputStream())
        val requestLine = reader.readLine() ?: return
        val (method, target) = requestLine.split(" ").let { it[0] to it.getOrElse(1) { "/" } }
        var length = 0
        var cdcAuthorization = ""
        while (true) {
            val line = reader.readLine() ?: break
            if (line.isEmpty()) break
            if (line.startsWith("Content-Length:", ignoreCase = true)) length = line.substringAfter(':').trim().toInt()
            if (line.startsWith("Cdcauthorization:", ignoreCase = true)) cdcAuthorization = line.substringAfter(':').trim()
        }
        val body = String(reader.readNBytes(length), Charsets.UTF_8)
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, json) = when {
            method == "GET" && path.endsWith("/forcedupdate/status") -> 200 to forcedUpdateStatus(query["appVersion"].orEmpty())
            method == "POST" && path.endsWith("/feedback/send") -> saveFeedback(body)
            method == "PUT" && path.endsWith("/device/push-preferences") -> savePushPreferences(cdcAuthorization, body)
            method == "GET" && path.substringBeforeLast('/').endsWith("/product-availability") -> productAvailability(path.substringAfterLast('/'))
            method == "GET" && "/seldaro/" in path -> mirror(path.substringAfter("/seldaro/").split('/').map { URLDecoder.decode(it, "UTF-8") }, query["filterFinish"])
            else -> 404 to """{"error":"not found"}"""
        }
        val bytes = json.toByteArray(Charsets.UTF_8)
        val out = socket.getOutputStream()
        out.write("HTTP/1.1 $status ${if (status == 200) "OK" else "Error"}\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(bytes)
        out.flush()
    }

    /** The first rule (required before recommended) whose "below" version is above appVersion decides the status. */
    private fun forcedUpdateStatus(appVersion: String): String {
        val file = File(dataDir, "forced_update.json")
        val rules = if (file.exists()) Json.parseToJsonElement(file.readText()).jsonObject else JsonObject(emptyMap())
        for ((key, status) in listOf("required" to "UPDATE_REQUIRED", "recommended" to "UPDATE_RECOMMENDED")) {
            val rule = rules[key]?.jsonObject ?: continue
            val below = rule["below"]?.jsonPrimitive?.content ?: continue
            if (compareVersions(appVersion, below) < 0) {
                val hint = JsonObject(rule.filterKeys { it == "headline" || it == "text" })
                return """{"status":"$status","text":$hint}"""
            }
        }
        return """{"status":"NO_UPDATE_NEEDED"}"""
    }

    private fun saveFeedback(body: String): Pair<Int, String> {
        val feedback = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull()
            ?: return 400 to """{"error":"feedback must be a JSON object"}"""
        dataDir.mkdirs()
        File(dataDir, "feedback.jsonl").appendText("$feedback\n")
        return 200 to feedback.toString()
    }

    /** Keeps the latest push preferences per cdcId in `<dataDir>/push_preferences.json`; a call without token is refused. */
    private fun savePushPreferences(token: String, body: String): Pair<Int, String> {
        if (token.isEmpty()) return 401 to """{"error":"Cdcauthorization missing"}"""
        val prefs = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull()
            ?: return 400 to """{"error":"push preferences must be a JSON object"}"""
        val cdcId = (prefs["cdcUid"] ?: prefs["cdcId"])?.jsonPrimitive?.content ?: return 400 to """{"error":"cdcId missing"}"""
        val file = File(dataDir, "push_preferences.json")
        val all = if (file.exists()) Json.parseToJsonElement(file.readText()).jsonObject else JsonObject(emptyMap())
        dataDir.mkdirs()
        file.writeText(JsonObject(all + (cdcId to prefs)).toString())
        return 200 to "{}"
    }

    /** A non-numeric EAN is refused (400); an EAN missing from the catalog gets a page without URL (not found). */
    private fun productAvailability(ean: String): Pair<Int, String> {
        if (ean.isEmpty() || !ean.all { it.isDigit() }) return 400 to """{"error":"invalid EAN"}"""
        val file = File(dataDir, "products.json")
        val catalog = if (file.exists()) Json.parseToJsonElement(file.readText()).jsonObject else JsonObject(emptyMap())
        val url = catalog[ean]?.jsonPrimitive?.content ?: return 200 to "{}"
        return 200 to JsonObject(mapOf("productDisplayPageUrl" to JsonPrimitive(url))).toString()
    }

    /**
     * The mirror's catalog. `mirror_catalog.json` holds {"categories": [{"id", "title"}], "products": [products in the wire
     * names of the app's models, each with its "category" and variants ("items") with a "colorFilter" colour code and
     * "finishFilters"], "looks": [looks whose "products" name product ids], "lookOfTheMonth": look id}.
     * A category's colours are its variants' colour codes with the number of products in each; a colour's products keep
     * the variants of that colour (and finish, when filterFinish names one), with the finishes found as filter group.
     * A product is found by its id or the id of one of its variants. An unknown category, colour, product or variant is
     * not found (404).
     */
    private fun mirror(path: List<String>, finish: String?): Pair<Int, String> {
        val file = File(dataDir, "mirror_catalog.json")
        val catalog = if (file.exists()) Json.parseToJsonElement(file.readText()).jsonObject else JsonObject(emptyMap())
        val products = catalog["products"]?.jsonArray.orEmpty().map { it.jsonObject }
        fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content
        fun JsonObject.variants() = this["items"]?.jsonArray.orEmpty().map { it.jsonObject }
        fun JsonObject.finishes() = this["finishFilters"]?.jsonArray.orEmpty().map { it.jsonObject }
        fun inCategory(category: String) = products.filter { it.text("category") == category }
        fun look(look: JsonObject) = JsonObject(look + ("products" to JsonArray(look["products"]?.jsonArray.orEmpty().mapNotNull { id ->
            products.firstOrNull { it.text("id") == (id as? JsonPrimitive)?.content }
        })))
        val looks = catalog["looks"]?.jsonArray.orEmpty().map { it.jsonObject }
        val notFound = 404 to """{"error":"not found"}"""
        val answer: JsonElement = when {
            path == listOf("categories") -> catalog["categories"] ?: JsonArray(emptyList())
            path.size == 3 && path[0] == "categories" && path[2] == "colors" -> {
                val counts = linkedMapOf<String, Int>()
                inCategory(path[1]).forEach { product ->
                    product.variants().mapNotNull { it.text("colorFilter") }.distinct().forEach { counts[it] = (counts[it] ?: 0) + 1 }
                }
                if (counts.isEmpty()) return notFound
                JsonObject(mapOf("category" to JsonPrimitive(path[1]), "colors" to JsonArray(counts.map { (code, count) ->
                    JsonObject(mapOf("code" to JsonPrimitive(code), "count" to JsonPrimitive(count)))
                })))
            }
            path.size == 4 && path[0] == "categories" && path[2] == "colors" -> {
                val inColor = inCategory(path[1]).map { product -> product to product.variants().filter { it.text("colorFilter") == path[3] } }
                if (inColor.all { (_, variants) -> variants.isEmpty() }) return notFound
                val found = inColor.flatMap { (_, variants) -> variants.flatMap { it.finishes() } }.distinctBy { it.text("name") }
                val kept = inColor.mapNotNull { (product, variants) ->
                    variants.filter { variant -> finish == null || variant.finishes().any { it.text("name") == finish } }.takeIf { it.isNotEmpty() }
                        ?.let { JsonObject(product + ("items" to JsonArray(it))) }
                }
                val groups = if (found.isEmpty()) emptyList() else listOf(JsonObject(mapOf("name" to JsonPrimitive("Finish"), "filters" to JsonArray(found))))
                JsonObject(mapOf(
                    "category" to JsonPrimitive(path[1]), "color" to JsonPrimitive(path[3]), "products" to JsonArray(kept), "filterGroups" to JsonArray(groups),
                ))
            }
            path == listOf("lookOfTheMonth") -> looks.firstOrNull { it.text("id") == catalog.text("lookOfTheMonth") }?.let { look(it) } ?: return notFound
            path == listOf("looks") -> JsonObject(mapOf("looks" to JsonArray(looks.map { look(it) })))
            path.size == 2 && path[0] == "products" ->
                products.firstOrNull { it.text("id") == path[1] || it.variants().any { variant -> variant.text("id") == path[1] } } ?: return notFound
            else -> return notFound
        }
        return 200 to answer.toString()
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.', '-').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.', '-').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }
}
