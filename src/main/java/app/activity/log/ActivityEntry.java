/*
 * Holds one activity log record (a description, a time in epoch milliseconds and the activity) and
 * prints it as {Activity <activity>: <description>, time: <formatted time>} using the shared
 * formatter from DateFormats.
 */
package app.activity.log;

import android.app.Activity;

import java.text.SimpleDateFormat;

public final class ActivityEntry {
    public static final ConfigurationCallable Companion = new ConfigurationCallable();

    public static final class ConfigurationCallable {
    }

    public final String description;

    public final long timestampMillis;

    public final Activity activity;

    public ActivityEntry(String description, long timestampMillis, Activity activity) {
        this.description = description;
        this.timestampMillis = timestampMillis;
        this.activity = activity;
    }

    @Override
    public final String toString() {
        // The formatter is created on the first getValue() and then shared, and it formats in the
        // device's default time zone.
        return "{Activity " + activity + ": " + description + ", time: "
                + ((SimpleDateFormat) DateFormats.formatter.getValue()).format(Long.valueOf(timestampMillis)) + "}";
    }
}
