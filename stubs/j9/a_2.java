// Stand-in for Room's ExclusiveLock (Room 2.7 driver API): one in-process lock per database file, plus a file lock across processes unless in memory or read only.
package j9;

import com.talsarex.appstart.domain.CrossProcessLock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
    private static final Map<String, ReentrantLock> LOCKS = new HashMap<>();

    public final ReentrantLock a;
    public final CrossProcessLock b;

    public a_2(String fileName, boolean isReadOnly) {
        synchronized (LOCKS) {
            ReentrantLock lock = LOCKS.get(fileName);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(fileName, lock);
            }
            a = lock;
        }
        b = isReadOnly || ":memory:".equals(fileName) ? null : new CrossProcessLock(fileName + ".lck");
    }
}
