// Missing project class, written from its caller (Utils.replaceQueryParameters): the URL patterns it reads.
package links

object UrlPatterns {
    /** Group 1 is a URL's query: what follows the first "?", up to any "#" fragment. */
    @JvmField
    val QUERY_REGEX = Regex("""\?([^#]*)""")
}
