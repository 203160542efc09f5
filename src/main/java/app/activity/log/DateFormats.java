/*
 * Supplies one formatter for dd.MM.yyyy HH:mm:ss.SSS in the German locale, created on first use.
 */
package app.activity.log;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    public static final Lazy formatter;

    static {
        formatter = LazyKt.lazy(() -> new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.GERMANY));
    }
}
