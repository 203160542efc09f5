package app.activity.log;

import app.core.Dispatcher;
import app.util2.IntrinsicsKt;

public abstract class DateFormats {
    public static final Dispatcher formatter;

    static {
        // The formatter comes from this static holder instead of being built for each entry.
        formatter = IntrinsicsKt.lazy(new androidx.sqlite.db.framework.c_2(4));
    }
}
