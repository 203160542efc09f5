/*
 * Downloads the body of an HTTPS URL as text. fetchText rejects any URL that is not HTTPS, then,
 * inside Logger2.runWithTimeout, opens a connection through openStream and reads every line with
 * readAll. A failed connection yields a null stream, so the result stays null.
 */
package app.network2

import android.content.Context
import android.webkit.URLUtil
import f0.Logger2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ResourceFetcher(private val context: Context) {

    fun fetchText(timeout: Int, url: String): String? {
        // Stays null unless the URL is HTTPS, the stream opens and the block assigns the text.
        var text: String? = null
        if (URLUtil.isHttpsUrl(url)) {
            Logger2.runWithTimeout(timeout) {
                openStream(url)?.use { inStream ->
                    text = inStream.bufferedReader().readAll()
                }
            }
        }
        return text
    }

    private companion object {
        fun openStream(url: String): InputStream? = try {
            (URL(url).openConnection() as HttpURLConnection).apply {
                doInput = true
                connect()
            }.inputStream
        } catch (e: IOException) {
            // MalformedURLException from URL(url) is a subclass of IOException, so a bad URL also
            // ends up here and returns null.
            null
        }

        /**
         * Appends the separator after every line, then drops one trailing char, so lines "a" and
         * "b" with "\n" give "a\nb", and an empty stream gives "".
         */
        fun BufferedReader.readAll(): String {
            val sb = StringBuilder()
            val separator = System.getProperty("line.separator")

            while (true) {
                val str = readLine() ?: break
                sb.append(str).append(separator)
            }

            // Drop the trailing separator
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            return sb.toString()
        }
    }
}
