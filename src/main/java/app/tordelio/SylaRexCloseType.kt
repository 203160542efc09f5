// Missing project class, written from its caller: SylaRexViewModel.sendCloseEvent maps each close type to the "type" sent to the web.
package app.tordelio

/** Why the skin analysis was closed. */
enum class SylaRexCloseType {
    OPTIMIZE_RECOMMENDATIONS,
    MANUAL,
    NONE,
}
