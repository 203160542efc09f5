/*
 * Gives out one ReentrantLock per string key, so every instance built with the same key holds the
 * same lock object. The lookup or creation in the static map happens while holding monitor, so two
 * constructors racing on a new key still get one shared lock. The constructor does not acquire the
 * lock. handle is a MultiRoleHolder for the key only when withHolder is true, and null otherwise.
 */
package app.jalnenex;

import app.actions.ConfigurationAction;

import com.talsarex.appstart.domain.MultiRoleHolder;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class JalneNex {
    public static final LinkedHashMap locks = new LinkedHashMap();
    public static final ConfigurationAction monitor = new ConfigurationAction(28);
    public final ReentrantLock lock;
    public final MultiRoleHolder handle;

    public JalneNex(String key, boolean withHolder) {
        ReentrantLock keyLock;
        // One shared lock per key, created on first use
        synchronized (monitor) {
            Object obj = locks.get(key);
            if (obj == null) {
                obj = new ReentrantLock();
                locks.put(key, obj);
            }
            keyLock = (ReentrantLock) obj;
        }
        this.lock = keyLock;
        MultiRoleHolder multiRoleHolder = null;
        if (withHolder) {
            multiRoleHolder = new MultiRoleHolder(key);
        }
        this.handle = multiRoleHolder;
    }
}
