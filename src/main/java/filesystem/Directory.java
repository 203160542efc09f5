/*
 * Shared marker FileSystemObject; every Directory equals every other, matching the constant hash
 * code.
 */
package filesystem;

import base.FileSystemObject;

public final class Directory extends FileSystemObject {
    public static final Directory instance = new Directory();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Directory;
    }

    @Override
    public final int hashCode() {
        return 1673249540;
    }

    @Override
    public final String toString() {
        return "Directory";
    }
}
