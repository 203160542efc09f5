/*
 * Carries the Throwable behind a failed ResultState.
 */
package app.analytics.zenvoto

import app.result.ResultState

data class ErrorResult(val errorCause: Throwable) : ResultState() {

    override fun toString(): String = "ResultError(errorCause=$errorCause)"
}
