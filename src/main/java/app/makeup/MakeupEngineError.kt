package app.makeup

/**
 * The throwables list is held as passed, not copied.
 */
data class MakeupEngineError(
    val errorSeverity: ErrorSeverity,
    val errorType: ErrorType,
    val throwables: ArrayList<Throwable>,
) {
    companion object {
        /**
         * Unknown errors are always non-fatal.
         */
        fun unknown(throwables: ArrayList<Throwable>) =
            MakeupEngineError(
                errorType = ErrorType.Unknown,
                errorSeverity = ErrorSeverity.NonFatal,
                throwables = throwables
            )
    }
}
