/*
 * Immutable creation option whose equality, hash and text form all depend only on the recursive
 * flag.
 */
package filesystem;

public final class IonFileCreateOptions {
    public final boolean recursive;

    public IonFileCreateOptions(boolean recursive) {
        this.recursive = recursive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IonFileCreateOptions)) {
            return false;
        }
        return this.recursive == ((IonFileCreateOptions) obj).recursive;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 or 1237, so equal options always hash alike.
        return Boolean.hashCode(this.recursive);
    }

    @Override
    public final String toString() {
        return "IONFILECreateOptions(recursive=" + this.recursive + ")";
    }
}
