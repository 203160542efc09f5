/*
 * Describes a makeup engine failure by severity and type along with the throwables behind it, and
 * unknown builds a recoverable error of type UNKNOWN.
 */
package app.makeup

data class MakeupEngineError(
    val errorSeverity: MakeupErrorSeverity,
    val errorType: MakeupErrorType,
    val throwables: ArrayList<Throwable>,
) {
    companion object {
        fun unknown(throwables: ArrayList<Throwable>) =
            MakeupEngineError(
                errorType = MakeupErrorType.UNKNOWN,
                errorSeverity = MakeupErrorSeverity.RECOVERABLE,
                throwables = throwables
            )
    }
}
