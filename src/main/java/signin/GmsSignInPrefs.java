/*
 * Opens the private shared-preferences file of the sign-in store and reads string entries from it
 * under a per-instance lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.locks.ReentrantLock;

public final class GmsSignInPrefs {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static GmsSignInPrefs instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public GmsSignInPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null when the key is absent; the lock serializes reads by callers sharing this
     * instance.
     */
    public final String readString(String key) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            reentrantLock.unlock();
        }
    }
}
