/*
 * Immutable pairing of a library name with a version string, compared, hashed and printed by both
 * fields together. The constructor rejects a null version with a NullPointerException but stores
 * the name as given.
 */
package versions;

import app.coroutine.ExceptionFactory;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String str) {
        this.libraryName = libraryName;
        if (str == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is mixed by XOR and multiplication with 1000003 before the version hash is
        // XORed in, so swapping the two strings between objects usually changes the hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        // ExceptionFactory.finish closes the text after the version, giving the form
        // LibraryVersion{libraryName=a, version=1}.
        return ExceptionFactory.finish(sb, this.version, '}');
    }
}
