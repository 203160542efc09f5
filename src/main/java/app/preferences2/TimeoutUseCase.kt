package app.preferences2

/**
 * How long the web app may take to report its start before the start counts as failed.
 */
class TimeoutUseCase(private val milliseconds: Long = 30_000L) {
    fun getMilliseconds(): Long = milliseconds
}
