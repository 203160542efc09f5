package filesystem;

import android.net.Uri;

import coroutine.ViewModelOwnerUtils;

/**
 * Base for operations on one Uri; recursive is fixed at construction.
 */
public abstract class PathOperation extends ViewModelOwnerUtils {
    public final boolean recursive;

    public PathOperation(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isRecursive() {
        return this.recursive;
    }

    public abstract Uri getUri();
}
