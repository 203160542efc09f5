// Stand-in for FirebaseApp as the installations store reads it: hands on to the real FirebaseApp (its context, liveness check and persistence key).
package ft;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class g_2 {
    public final FirebaseApp app;
    /** The application context. */
    public final Context a;

    public g_2(FirebaseApp app) {
        this.app = app;
        this.a = app.getApplicationContext();
    }

    /** Throws when the app has been deleted (FirebaseApp checks this on every getter). */
    public void a() {
        app.getName();
    }

    /** The key the app's persisted files are named with. */
    public String d() {
        return app.getPersistenceKey();
    }
}
