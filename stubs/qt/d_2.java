// Stand-in for Crashlytics' workers: the background executor settings are fetched on.
package qt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class d_2 {
    /** One worker and its executor. */
    public static final class Worker {
        public final ExecutorService a;

        public Worker(ExecutorService executor) {
            this.a = executor;
        }
    }

    public final Worker c = new Worker(Executors.newSingleThreadExecutor());
}
