package app.weburl

import java.net.MalformedURLException
import java.net.URL

/**
 * Helpers for checking web app URLs and deriving the app base URL from them.
 */
object AppUrlUtils {

    /**
     * Matches a host ending in a dot followed by at least two ASCII letters.
     */
    val domainPattern = Regex("\\.[a-zA-Z]{2,}$")
    val ipAddressPattern = Regex("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")

    /**
     * Determines the app base URL for the given [webAppUrl].
     *
     * The base URL has the form `<protocol>://<authority>/app/v3/`.
     *
     * Returns an empty string if the URL is malformed or not allowed.
     */
    fun buildAppBaseUrl(webAppUrl: String): String {
        try {
            val url = URL(webAppUrl)

            if (!isAllowedHttpUrl(url)) {
                return ""
            }

            // The authority keeps any user info and port, while the path, query and fragment are
            // dropped.
            return "${url.protocol}://${url.authority}/app/v3/"
        } catch (e: MalformedURLException) {
            // ignore, we return an empty string below
        }

        return ""
    }

    /**
     * Accepts http(s) URLs whose host ends in a top-level domain, or whose host is an
     * IPv4 address without an explicit port.
     */
    fun isAllowedHttpUrl(url: URL): Boolean {
        val protocol = url.protocol
        // The IPv4 branch fails if the authority has any ':', so an explicit port rejects it. The
        // domain branch allows ports.
        return (protocol == "http" || protocol == "https")
                && !url.authority.isNullOrBlank()
                && (url.host.contains(domainPattern)
                || (url.host.contains(ipAddressPattern) && !url.authority.contains(":")))
    }

}
