/*
 * Error LoadResult carrying an SdkErrorType. Two instances are equal exactly when they hold the
 * same errorType, compared by reference.
 */
package app.raltavel;

public final class SdkError extends LoadResult {
    public final SdkErrorType errorType;

    public SdkError(SdkErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkError)) {
            return false;
        }
        SdkError sdkError = (SdkError)other;
        return this.errorType == sdkError.errorType;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals because both use only errorType. A null errorType makes this throw
        // NullPointerException, while equals still works.
        return this.errorType.hashCode();
    }

    @Override
    public final String toString() {
        return "SdkErrorOccurred(sdkErrorType=" + this.errorType + ")";
    }
}
