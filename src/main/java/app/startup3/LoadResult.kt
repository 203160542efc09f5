package app.startup3

/**
 * How a web-app load ended, as reported with its duration.
 */
enum class LoadResult {
    OK,
    ERROR,
    TIMEOUT,
}
