/*
 * UI state holding a message resource id. It is compared by that id alone and always shown as
 * retryable in its hash and string forms.
 */
package discover;

public final class ErrorState extends UiState {
    public final int messageRes;

    public ErrorState(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ErrorState
                && this.messageRes == ((ErrorState) other).messageRes;
    }

    @Override
    public final int hashCode() {
        // The retryable flag is fixed at true and adds Boolean.hashCode(true), which is 1231. For
        // messageRes 5 the hash is 5 * 31 + 1231 = 1386.
        int result = Integer.hashCode(this.messageRes);
        return result * 31 + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "ShowError(message=" + this.messageRes + ", retryable=true)";
    }
}
