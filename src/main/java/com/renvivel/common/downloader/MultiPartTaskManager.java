/*
 * Runs one file download as a set of part tasks and reports it through a ListenableFuture of
 * DownloadResult. start() builds the shared request, creates either one unsized task or sized
 * parts, and submits them to the DownloadExecutor; for sized parts an AttemptDownloadCallable on
 * the shared pool submits them and AttemptResultCallback retries failed parts into the same
 * settable future. When that future settles, FinalReportCallable cancels leftover parts and turns
 * each task into a PartReport. The parts and errorParts lists are shared with those callbacks and
 * guarded by the download executor's task queue monitor, and start() may run once per instance.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiPartTaskManager {

    static final String TAG = "MultiPartTaskManager";

    private static final ExecutorService sharedExecutor;
    private static final AtomicInteger instanceCounter = new AtomicInteger();

    /**
     * Per-instance number from a process-wide counter, used to tag log lines.
     */
    private final int id = instanceCounter.getAndIncrement();
    private final DownloadExecutor downloadExecutor;
    private final URI uri;
    private final File file;
    private final int fileSize;
    private final int sizeHint;
    private final Priority priority;
    private final Object tag;
    private final SettableFuture<Void> partStartFuture;
    /**
     * Both lists receive each task as it is added; parts feeds progress and cancellation,
     * errorParts feeds the final reports. The add and remove helpers change them only while
     * holding downloadExecutor.getTaskQueue().
     */
    private final List<DownloadTask2> parts = new ArrayList<>();
    private final List<DownloadTask> errorParts = new ArrayList<>();
    private DownloadTask2.Builder request;
    private int status = 0;

    static {
        // Eight core threads over an unbounded queue, so the pool never grows beyond eight and
        // extra attempts wait in line; with core timeout enabled, idle threads exit after one
        // second.
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(8, 8, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.withName("AttemptDownloadExecutor"));
        tpe.allowCoreThreadTimeOut(true);
        sharedExecutor = tpe;
    }

    public MultiPartTaskManager(DownloadTaskBuilder builder) {
        this.downloadExecutor = Objects.requireNonNull(builder.executor, "executor == null");
        this.uri = Objects.requireNonNull(builder.uri, "downloadUri == null");
        this.file = Objects.requireNonNull(builder.file, "downloadTarget == null");
        this.fileSize = 0;
        this.tag = builder.tag;
        this.priority = builder.priority;
        this.partStartFuture = builder.partStartFuture;
        this.sizeHint = builder.sizeHint;
    }

    public static File getFile(MultiPartTaskManager manager) {
        return manager.file;
    }

    public static int getId(MultiPartTaskManager manager) {
        return manager.id;
    }

    public static DownloadTask2.Builder getRequest(MultiPartTaskManager manager) {
        return manager.request;
    }

    public static void decreaseThreadPoolSizeIfNecessary(MultiPartTaskManager manager) {
        // Halves the download executor's pool when the default timeout config reports exhaustion,
        // never below one thread: 8 becomes 4, 3 becomes 1, and 1 stays 1 so no update is made.
        if (TimeoutConfig.DEFAULT.isExhausted()) {
            // Held so reading the core size and calling both setters act as one step against other
            // code locking the same queue.
            synchronized (manager.downloadExecutor.getTaskQueue()) {
                int corePoolSize = manager.downloadExecutor.getCorePoolSize();
                int newPoolSize;
                if (corePoolSize / 2 <= 0) {
                    newPoolSize = 1;
                } else {
                    newPoolSize = corePoolSize / 2;
                }
                if (corePoolSize != newPoolSize) {
                    Log.d(TAG, "[decreaseThreadPoolSizeIfNecessary#" + manager.id + "] newPoolSize:" + newPoolSize);
                    manager.downloadExecutor.setCorePoolSize(newPoolSize);
                    // Maximum is set along with core so the pool stays at a fixed size.
                    manager.downloadExecutor.setMaximumPoolSize(newPoolSize);
                }
            }
        }
    }

    public static void signalPartStart(MultiPartTaskManager manager) {
        SettableFuture<Void> partStartFuture = manager.partStartFuture;
        if (partStartFuture != null) {
            // Every part calls this from prepare(); a SettableFuture keeps only its first value,
            // so later calls leave it unchanged.
            partStartFuture.set(null);
        }
    }

    public static int getFileSize(MultiPartTaskManager manager) {
        return manager.fileSize;
    }

    public static URI getUri(MultiPartTaskManager manager) {
        return manager.uri;
    }

    public static ExecutorService getSharedExecutor() {
        return sharedExecutor;
    }

    /**
     * Returns the live list, not a copy; hold the task queue lock while touching it.
     */
    public static List<DownloadTask> getErrorParts(MultiPartTaskManager manager) {
        return manager.errorParts;
    }

    public static List<DownloadTask2> getParts(MultiPartTaskManager manager) {
        return manager.parts;
    }

    public static void removeErrorPart(MultiPartTaskManager manager, DownloadTask2 task) {
        synchronized (manager.downloadExecutor.getTaskQueue()) {
            // A missing task is only logged, so removing a task twice does not throw.
            if (!manager.errorParts.remove(task)) {
                Log.d(TAG, "[removeFromGlobalErrorLoggingList#" + manager.id + "] NOT FOUND:" + task);
            }
        }
    }

    public static void addPartTask(MultiPartTaskManager manager, DownloadTask2 task) {
        manager.addPart(task);
    }

    public static void addErrorPartFor(MultiPartTaskManager manager, DownloadTask task) {
        manager.addErrorPart(task);
    }

    public static void removePart(MultiPartTaskManager manager, DownloadTask2 task) {
        synchronized (manager.downloadExecutor.getTaskQueue()) {
            if (!manager.parts.remove(task)) {
                Log.d(TAG, "[removeFromGlobalTaskList#" + manager.id + "] NOT FOUND:" + task);
            }
        }
    }

    public static void submitPartsFor(MultiPartTaskManager manager, List<DownloadTask2> partsCopy, boolean migrateActiveKey) {
        manager.submitParts(partsCopy, migrateActiveKey);
    }

    public final ListenableFuture<DownloadResult> start() {
        // A manager runs once; any call after the first throws.
        if (status != 0) {
            throw new IllegalStateException("current status is " + status);
        }

        status = 1;
        // The tag, or the manager itself when no tag was set, becomes the request key; sizeHint is
        // passed on as the thread priority.
        request = new DownloadTask2.Builder(uri, file)
                .setKey(null != tag ? tag : this)
                .setPriority(priority)
                .setThreadPriority(sizeHint);
        Log.d(TAG, "[start#" + id + "] builder downloadUri=" + uri);
        final long startNano = System.nanoTime();
        // Sized splitting runs only when fileSize is positive; otherwise one unsized task
        // downloads the whole file.
        final ListenableFuture<DownloadResult> future = 0 < fileSize ? addDownloadTasks() : addUnsizedTasks();
        final ListenableFuture<DownloadResult> iChannelListenableFuture = MoreFutures.addCallback(future, new StartTimingCallback(this, startNano), CallingThread.ANY);
        return iChannelListenableFuture;
    }

    public final double getProgress() {
        // No parts yet gives 0 instead of dividing by zero.
        if (parts.isEmpty()) {
            return 0;
        }
        double progress = 0;
        synchronized (downloadExecutor.getTaskQueue()) {
            for (DownloadTask2 part : parts) {
                progress += part.getProgress();
            }
            // Plain average over parts: two parts at 0.5 and 1.0 give 0.75.
            return progress / parts.size();
        }
    }

    private ListenableFuture<DownloadResult> addUnsizedTasks() {
        Log.d(TAG, "[addDownloadTasksWithoutKnownSize#" + id + "] start");
        // This task is submitted directly, without an AttemptDownloadCallable, so
        // AttemptResultCallback never retries it; allAsList fails as soon as the task fails.
        final UnsizedDownloadTask task = new UnsizedDownloadTask(this, request, 2);
        addPart(task);
        addErrorPart(task);
        addPartCallback(task, 1);
        final List<DownloadTask2> parts = this.parts;
        Log.d(TAG, "[executeDownloadTask#" + id + "] task count:" + parts.size());
        final long startNano = System.nanoTime();
        // true lets submitParts switch the executor's active key to the tag.
        submitParts(parts, true);
        final ListenableFuture<List<File>> future = Futures.allAsList(parts);
        final ListenableFutureTask<DownloadResult> resultFuture = ListenableFutureTask.create(new FinalReportCallable(future, (byte) 0));
        // The report task runs as a listener of the aggregate, so FinalReportCallable starts only
        // after the part has settled and its wait returns at once.
        future.addListener(resultFuture, CallingThread.ANY);
        // Cancelling the returned future cancels the aggregate, which per Guava's allAsList also
        // cancels its part.
        Futures.addCallback(resultFuture, new TaskCancelCallback(this, resultFuture, future), CallingThread.ANY);
        return resultFuture;
    }

    private ListenableFuture<DownloadResult> addDownloadTasks() {
        int count = 1;
        // With M = MEGABYTE_BYTES and H = HALF_MEGABYTE (H below M), files under M + H stay one
        // part; larger ones get one part per whole M plus one for a remainder of at least H. So 2M
        // + H gives 3 parts, and 2M + H - 1 gives 2.
        if (fileSize >= TimeoutConfig.MEGABYTE_BYTES + TimeoutConfig.HALF_MEGABYTE) {
            int remaining = fileSize;
            count = 0;
            while (remaining > 0) {
                if (remaining >= TimeoutConfig.MEGABYTE_BYTES) {
                    remaining -= TimeoutConfig.MEGABYTE_BYTES;
                    ++count;
                } else {
                    // the remainder counts as a part of its own only if it is large enough
                    if (remaining >= TimeoutConfig.HALF_MEGABYTE) {
                        ++count;
                    }
                    break;
                }
            }
        }
        Log.d(TAG, "[addDownloadTasks#" + id + "] File size=" + fileSize + ", parts=" + count);
        if (count == 1) {
            final FirstPartTask task = new FirstPartTask(this, request, 1);
            addPart(task);
            addErrorPart(task);
            addPartCallback(task, 1);
            // A copy is passed because AttemptResultCallback edits parts while it matches results
            // by index against the attempt's own list.
            return executeAttempt(new ArrayList<>(parts));
        }
        for (int idx = 0; idx < count; ++idx) {
            // Each part is told its index and the total count; PartDownloadTask hands both to
            // setByteRange.
            final PartDownloadTask task = new PartDownloadTask(this, request, 1, idx, count);
            addPart(task);
            addErrorPart(task);
            addPartCallback(task, idx);
        }
        return executeAttempt(new ArrayList<>(parts));
    }

    private ListenableFuture<DownloadResult> executeAttempt(List<DownloadTask2> tasks) {

        Log.d(TAG, "[executeDownloadTaskV2#" + id + "] task count:" + tasks.size());
        // Shared by every attempt for this download; AttemptResultCallback completes it once all
        // parts succeed, or fails it.
        final SettableFuture<File> partsFuture = SettableFuture.create();
        // true marks the first attempt, whose submission may switch the executor's active key.
        sharedExecutor.submit(new AttemptDownloadCallable(tasks, partsFuture, true));
        final ListenableFutureTask<DownloadResult> downloadResultFuture = ListenableFutureTask.create(new FinalReportCallable(partsFuture, (byte) 0));
        partsFuture.addListener(downloadResultFuture, CallingThread.ANY);
        // Cancelling the returned future is forwarded to partsFuture and to the tasks of this
        // first attempt.
        Futures.addCallback(downloadResultFuture, new SubmitFailureCallback(this, downloadResultFuture, partsFuture, tasks), CallingThread.ANY);
        return downloadResultFuture;
    }

    private void addErrorPart(DownloadTask task) {
        synchronized (downloadExecutor.getTaskQueue()) {
            errorParts.add(task);
        }
    }

    private void addPartCallback(DownloadTask task, int partIndex) {
        MoreFutures.addCallback(task, new PartLogCallback(this, partIndex), CallingThread.ANY);
    }

    private void addPart(DownloadTask2 task) {
        synchronized (downloadExecutor.getTaskQueue()) {
            parts.add(task);
        }
    }

    private void submitParts(List<DownloadTask2> partsCopy, boolean migrateActiveKey) {
        Log.d(TAG, "[submitToExecutor#" + id + "] task count:" + partsCopy.size());
        // All parts are queued under the lock, so they go in together with respect to other code
        // holding it.
        synchronized (downloadExecutor.getTaskQueue()) {
            for (DownloadTask2 part : partsCopy) {
                this.downloadExecutor.execute(part);
            }
            // Only the first attempt moves the active key, and only when a tag was set.
            if (migrateActiveKey && null != tag) {
                this.downloadExecutor.setActiveKey(tag);
            }
        }
    }

    /**
     * Snapshot of one task's stats plus how its future ended.
     */
    public static final class PartReport {

        private int index;
        private int retryCount;
        private long startByte;
        private long bytesDone;
        private long endByte;
        private long totalBytes;
        private String etag;
        private int state;
        private List<Integer> rangeStarts;
        private List<Integer> rangeEnds;
        private Throwable error;

        public PartReport(int index, DownloadTask task) {
            this.index = index;
            final DownloadTask.DownloadStats stats = task.snapshotStats();
            this.retryCount = stats.downloadCount;
            this.startByte = stats.responseTime;
            this.endByte = stats.responseTime;
            this.bytesDone = stats.copyTime;
            this.state = stats.failureCount;
            this.etag = stats.serverSetting;
            this.totalBytes = stats.totalBytes;
            this.rangeStarts = stats.connectTimeouts;
            this.rangeEnds = stats.readTimeouts;
            try {
                // Waits for the task; FinalReportCallable cancels unfinished parts first, so those
                // end with a CancellationException stored as error through the last catch.
                Uninterruptibles.getUninterruptibly(task);
                this.error = null;
            } catch (ExecutionException e) {
                // Stores the task's own failure rather than the ExecutionException wrapper.
                error = e.getCause();
            } catch (Throwable e) {
                error = e;
            }
        }
    }

    /**
     * Submits one batch of parts to the download executor and hooks AttemptResultCallback onto
     * their combined outcome; call() returns without waiting for the parts.
     */
    public final class AttemptDownloadCallable implements Callable<Void> {

        // the owning manager, read by AttemptResultCallback
        final MultiPartTaskManager manager = MultiPartTaskManager.this;
        private final List<DownloadTask2> parts;
        private final SettableFuture<File> resultFuture;
        private final boolean isFirstAttempt;

        public AttemptDownloadCallable(List<DownloadTask2> parts, SettableFuture<File> resultFuture, boolean isFirstAttempt) {
            this.parts = parts;
            this.resultFuture = resultFuture;
            this.isFirstAttempt = isFirstAttempt;
        }

        public static SettableFuture<File> getResultFuture(AttemptDownloadCallable callable) {
            return callable.resultFuture;
        }

        public static List<DownloadTask2> getParts(AttemptDownloadCallable callable) {
            return callable.parts;
        }

        @Override
        public final Void call() {
            // successfulAsList turns a failed or cancelled part into a null at its index rather
            // than failing the whole list, which lets failed parts be retried one by one.
            final ListenableFuture<List<File>> partResultFuture = Futures.successfulAsList(parts);
            submitPartsFor(MultiPartTaskManager.this, parts, isFirstAttempt);
            MoreFutures.addCallback(partResultFuture, new AttemptResultCallback(this), CallingThread.ANY);
            return null;
        }
    }

    /**
     * Runs once the parts future settles and turns the download into a DownloadResult or an
     * exception.
     */
    public final class FinalReportCallable implements Callable<DownloadResult> {

        private final Future<?> future;
        private MultiPartTaskManager owner = MultiPartTaskManager.this;

        private FinalReportCallable(Future<?> future) {
            this.future = future;
        }

        public FinalReportCallable(Future future, byte ignored) {
            this(future);
        }

        private DownloadResult collectReport() {
            for (DownloadTask2 part : owner.parts) {
                // cancel(false) leaves finished parts as they are and stops leftover ones without
                // interrupting them.
                part.cancel(false);
            }
            try {
                Uninterruptibles.getUninterruptibly(future);
                int index = 0;
                final List<PartReport> reports = new ArrayList<>();
                // Reports are numbered by their place in errorParts; after a retry the resumed
                // copy sits at the end, so a number can differ from the part's original index.
                for (DownloadTask task : owner.errorParts) {
                    reports.add(new PartReport(index++, task));
                }
                return DownloadResult.create(owner.uri, owner.file, reports);
            } catch (ExecutionException e) {
                Log.e(TAG, "[FinalReportCallable#" + owner.id + "] call", e.getCause());
                // A failed or cancelled download removes the partly written target file before the
                // error is rethrown unchecked.
                owner.file.delete();
                throw Unchecked.of(e.getCause());
            } catch (Throwable t) {
                Log.e(TAG, "[FinalReportCallable#" + owner.id + "] call", t);
                owner.file.delete();
                throw Unchecked.of(t);
            }
        }

        @Override
        public final DownloadResult call() {
            return collectReport();
        }
    }

    public static final class DownloadResult {

        private File file;
        private URI uri;
        private List<PartReport> parts;
        private boolean success;

        private DownloadResult(URI uri, File file, List<PartReport> parts) {
            this.uri = uri;
            this.file = file;
            this.parts = parts;
            // Counts as success when there is a file and at least one part report.
            this.success = null != file && !MoreCollections.isEmpty(parts);
        }

        public static DownloadResult create(URI uri, File file, List<PartReport> parts) {
            return new DownloadResult(uri, file, parts);
        }
    }
}
