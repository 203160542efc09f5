// Missing project class, written from its callers: ServiceFactory binding 126 provides `entries`, which the activity graph hands
// to the scanner's AllowedHostsConfig as the regexes a scanned link's host must match. The app's services run on this machine.
package catalog

object DefaultEntries {
    val entries: List<String> = listOf("localhost")
}
