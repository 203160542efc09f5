/*
 * Gives static access to one shared task dispatcher with eight threads named from
 * "MultipartDownloader". Callers create download requests on it, pull queued tasks out by tag, and
 * hand them back later with restoreTasks.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.downloader.DownloadTaskBuilder;
import com.renvivel.common.downloader.TaskDispatcher;

import java.util.Collection;

final class MultipartDownloaders {

    public static DownloadTaskBuilder getDownloader() {
        return SharedDownloaderHolder.downloader.createRequest();
    }

    public static Collection<Runnable> getTasks(Object requestTag) {
        return SharedDownloaderHolder.downloader.removeByTag(requestTag);
    }

    public static void restoreTasks(Collection<Runnable> tasks) {
        SharedDownloaderHolder.downloader.requeue(tasks);
    }

    /**
     * Holder class, so the dispatcher is built only when this class is first used.
     */
    public static final class SharedDownloaderHolder {
        static final TaskDispatcher downloader = new TaskDispatcher(8, NamedThreadFactory.withName("MultipartDownloader"));
    }

}
