package app.inbox2

/**
 * Carries a failure as a ConfigurationSetConsumer subtype instead of throwing it.
 */
data class ResultError (val error: Throwable) : ConfigurationSetConsumer()
