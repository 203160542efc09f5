// Stand-in for Crashlytics' SettingsController: where settings come from, how they are parsed and cached, and who waits for them.
package mp;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class s_2 {
    public final Context a;
    public final xt.c_2 b;
    public final s2.m_2 c;
    public final pt.k e;
    /** The settings endpoint. */
    public final String url;
    /** The settings in use. */
    public final AtomicReference<Object> h = new AtomicReference<>();
    /** Completed once settings have been loaded. */
    public final AtomicReference<TaskCompletionSource<Object>> i = new AtomicReference<>(new TaskCompletionSource<>());

    public s_2(Context context, xt.c_2 request, s2.m_2 parser, pt.k cache, String url) {
        this.a = context;
        this.b = request;
        this.c = parser;
        this.e = cache;
        this.url = url;
    }

    /** Logs the settings JSON after message when debug logging is on. */
    public static void e(JSONObject json, String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString(), null);
        }
    }
}
