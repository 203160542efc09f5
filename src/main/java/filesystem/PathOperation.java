/*
 * Base for path operations; subclasses supply the target Uri, and the recursive flag is fixed at
 * construction.
 */
package filesystem;

import android.net.Uri;

public abstract class PathOperation {
    public final boolean recursive;

    public PathOperation(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isRecursive() {
        return this.recursive;
    }

    public abstract Uri getUri();
}
