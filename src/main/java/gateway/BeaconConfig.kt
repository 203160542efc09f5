/*
 * Holds the delivery settings for beacons: the application key, the target URL with two forms
 * derived from it, the capture setting, the reporter slot, a frame metrics sink and the redaction
 * settings. The constructor builds originUrl and normalizedUrl from the same URL. If the URL
 * cannot be parsed, each form falls back to the raw string and a warning is logged.
 */
package gateway

import logging.Logger2
import app.navigation5.FrameMetricsSink
import monitor.NetworkMonitor
import redaction.RedactionKey
import java.net.MalformedURLException
import java.net.URL

class BeaconConfig(
    applicationKey: String,
    url: String,
    httpCaptureConfig: Int
) {
    val applicationKey: String
    val url: String
    val originUrl: String
    val normalizedUrl: String

    /**
     * Determines whether and how http requests and responses are captured.
     */
    var httpCaptureConfig: Int
    var reporter: NetworkMonitor? = null
    val buffer: FrameMetricsSink = FrameMetricsSink()
    var platform: String
    var wrapperVersion: String
    val suspendReporting = 3
    val rateLimits = 1
    val redactionMask = "<redacted>"
    val redactedKeys = listOf(RedactionKey("key", 0), RedactionKey("secret", 0), RedactionKey("password", 0))

    init {
        this.applicationKey = applicationKey
        this.url = url
        this.httpCaptureConfig = httpCaptureConfig
        // Origin always carries an explicit port
        originUrl = try {
            val parsed = URL(url)
            val port = if (parsed.port != -1) parsed.port else parsed.defaultPort
            URL(parsed.protocol, parsed.host, port, parsed.file).toString()
        } catch (e: MalformedURLException) {
            Logger2.warn("URL seems malformed: $url")
            Logger2.warn(e.toString())
            url
        }
        // Normalized form drops a port equal to the protocol's default
        normalizedUrl = try {
            val parsed = URL(url)
            if (parsed.port == parsed.defaultPort) {
                URL(parsed.protocol, parsed.host, parsed.file).toString()
            } else {
                url
            }
        } catch (e: MalformedURLException) {
            Logger2.warn("URL seems malformed: $url")
            Logger2.warn(e.toString())
            url
        }
        platform = "Android"
        wrapperVersion = ""
    }
}
