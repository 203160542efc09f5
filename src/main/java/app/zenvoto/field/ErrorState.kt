/*
 * Carries a failure's cause and an enabled flag as a view state. Two instances are equal when both
 * values match.
 */
package app.zenvoto.field

class ErrorState(
    val enabled: Boolean,
    val errorCause: Throwable
) : ViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return errorCause == other.errorCause && enabled == other.enabled
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode(): Int = errorCause.hashCode() * 31 + enabled.hashCode()

    override fun toString(): String = "Error(errorCause=$errorCause, enabled=$enabled)"
}
