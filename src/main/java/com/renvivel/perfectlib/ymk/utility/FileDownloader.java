/*
 * Holds two static thread pools built at class load: one named single thread that runs the
 * asynchronous unzips, and a fixed-size pool exposed as DOWNLOAD_SCHEDULER for download work.
 * Unzipping can run on the caller's thread, as a lazy RxJava Single on the unzip thread, or as a
 * Guava future chained through UnzipHelper.
 */
package com.renvivel.perfectlib.ymk.utility;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.downloader.UnzipHelper;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FileDownloader {

    private FileDownloader(){}
    private static final Executor singleThreadExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory.withName("FileDownloader"));
    private static final Scheduler singleThreadScheduler = Schedulers.from(singleThreadExecutor);
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 4 processors give 7 threads; core and maximum are the same, and with an unbounded
     * queue extra tasks wait instead of adding threads.
     */
    private static final int maxPoolSize = (cpuCount << 1) - 1;
    private static final int corePoolSize = maxPoolSize;
    private static final TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;

    private static final Executor downloadExecutor;

    public static final Scheduler DOWNLOAD_SCHEDULER;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                corePoolSize,
                corePoolSize,
                30L,
                keepAliveTimeUnit,
                new LinkedBlockingQueue<>(),
                NamedThreadFactory.withNameAndCounter("SkuAndLookDownloadExecutor#")
        );
        // Lets idle core threads exit after 30 seconds, so the pool can shrink to none between
        // downloads.
        executor.allowCoreThreadTimeOut(true);
        downloadExecutor = executor;
        DOWNLOAD_SCHEDULER = Schedulers.from(downloadExecutor);
    }

    private static File unzip(File file, File file1) {
        UnzipHelper.unzip(file, file1);
        return file1;
    }


    public static File unzipFile(File file, File file1) {
        return unzip(file, file1);
    }

    /**
     * Nothing runs until subscribed, and each subscription unzips again; the Single emits the
     * destination file1.
     */
    public static Single<File> toUnzipSingle(File file, File file1) {
        return Single.fromCallable(() -> unzip(file, file1))
                .subscribeOn(singleThreadScheduler);
    }


    public static ListenableFuture<File> transformToUnzipFuture(ListenableFuture<File> file, File file1) {
        return UnzipHelper.transform(file, file1, singleThreadExecutor);
    }





}
