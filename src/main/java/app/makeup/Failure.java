/*
 * Failed MakeupResult wrapping a RuntimeException; equals, hashCode and toString all delegate to
 * that exception, so two failures are equal only when their exceptions are equal.
 */
package app.makeup;

public final class Failure extends MakeupResult {
    public final RuntimeException error;

    public Failure(RuntimeException runtimeException) {
        this.error = runtimeException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Failure) && this.error.equals(((Failure) obj).error);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(error=" + this.error + ')';
    }
}
