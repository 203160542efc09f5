// Stand-in for Room 2.7's internal ExclusiveLock: one in-process lock per database file, plus a file lock across processes when asked for.
package j9;

import com.talsarex.appstart.domain.CrossProcessLock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
    private static final Map<String, ReentrantLock> LOCKS = new HashMap<>();

    public final ReentrantLock a;
    public final CrossProcessLock b;

    public a_2(String fileName, boolean useFileLock) {
        synchronized (LOCKS) {
            ReentrantLock lock = LOCKS.get(fileName);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(fileName, lock);
            }
            a = lock;
        }
        b = useFileLock ? new CrossProcessLock(fileName + ".lck") : null;
    }
}
