/*
 * Front end to one download pool created with size eight. createRequest gives builders that submit
 * to that pool, and tasks pulled out by tag with removeByTag can later be handed back through
 * requeue.
 */
package com.renvivel.common.downloader;

import java.util.Collection;
import java.util.concurrent.ThreadFactory;

public class TaskDispatcher {
    final private DownloadExecutor pool;

    public TaskDispatcher(int downloadTaskPrefetchLimit, ThreadFactory threadFactory) {
        final int poolSize = 8;
        pool = DownloadExecutor.create(poolSize, threadFactory);
    }

    public final DownloadTaskBuilder createRequest() {
        return new DownloadTaskBuilder(pool);
    }

    public final Collection<Runnable> removeByTag(Object tag) {
        return pool.removeTasksByKey(tag);
    }

    public final void requeue(Collection<Runnable> download) {
        pool.executeAll(download);
    }
}
