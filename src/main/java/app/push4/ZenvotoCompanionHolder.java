package app.push4;

import android.content.Context;

/**
 * Holds an Android Context, plus one static DispatchAction shared by all instances under the name
 * Companion.
 */
public final class ZenvotoCompanionHolder {

    public static final DispatchAction Companion = new DispatchAction();

    public final Context context;

    public ZenvotoCompanionHolder(Context context) {
        this.context = context;
    }
}
