/*
 * Holds a list of host regex strings, stored exactly as given.
 */
package app.scanner

class AllowedHostsConfig constructor(allowedHostsRegexes: List<String>) {
    val allowedHostsRegexes: List<String>

    init {
        this.allowedHostsRegexes = allowedHostsRegexes
    }
}
