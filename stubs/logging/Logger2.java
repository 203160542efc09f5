// Stand-in for the com.evtetra agent's logger: writes to Android's log under the tag "Evtetra".
package logging;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "Evtetra";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void report(String message) {
        Log.i(TAG, message);
    }
}
