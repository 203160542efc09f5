/*
 * A MessageResult holding the Throwable behind a failure.
 */
package app.analytics.zenvoto

data class ResultError(val errorCause: Throwable) : MessageResult()
