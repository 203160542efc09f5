/*
 * Carries an Android Context as one immutable reference for passing around.
 */
package app.scanner;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
