package app.startup3

/**
 * How the app was started: COLD for the first start in a process, WARM for every later one. The
 * label goes into the start-time events.
 */
enum class AudioInstructionIssueValidator(val label: String) {
    COLD("cold"),
    WARM("warm"),
}
