/*
 * Supplies download-state monitors: one shared instance that does nothing, and a per-download
 * monitor that reports look download events with file size, guid and source. The per-download
 * monitor needs onUIClick first to record a start time. Until then, onDownloadStart and
 * onDownloadComplete send nothing; after it, they include the milliseconds elapsed since the
 * click. onAbort only sets a flag. Once it is set, later failures are not reported, and start or
 * complete events are sent marked as ignored.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download;

import com.renvivel.common.network.DownloadStateMonitor;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKDownloadLookEvent;

import java.util.concurrent.TimeUnit;

public final class DownloadStateMonitors {
    /**
     * Its callbacks all do nothing. The private constructor means only code inside this class can
     * create one, and DownloadLookMonitor inherits the empty callbacks it does not override.
     */
    public static final DownloadStateMonitor DEFAULT = new NoOpDownloadStateMonitor();

    private DownloadStateMonitors() {
    }

    /**
     * Each call returns a new monitor with its own timer and abort flag, so this state is never
     * shared between downloads.
     */
    public static DownloadStateMonitor createDownloadLookMonitor(MCSDKDownloadLookEvent.Source source,
                                                                 String guid,
                                                                 long fileSize) {
        return new DownloadLookMonitor(guid, fileSize, source);
    }

    public static class NoOpDownloadStateMonitor implements DownloadStateMonitor {
        private NoOpDownloadStateMonitor() {
        }

        @Override
        public void onAvailable() {
        }

        @Override
        public void onAbort() {
        }

        @Override
        public void onFailed(Throwable t) {
        }

        @Override
        public void onUIClick() {
        }

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadComplete() {
        }
    }

    public static final class DownloadLookMonitor extends NoOpDownloadStateMonitor {
        private final String guid;
        private final long fileSize;
        private final MCSDKDownloadLookEvent.Source source;
        /**
         * volatile, so an abort set on one thread is seen by callbacks that run on another.
         */
        private volatile boolean aborted;
        /**
         * Stays zero until onUIClick runs, and zero doubles as "not started", so start and
         * complete events are skipped before a click.
         */
        private long startNanos;

        private DownloadLookMonitor(String guid,
                                    long fileSize,
                                    MCSDKDownloadLookEvent.Source source) {
            this.guid = guid;
            this.fileSize = fileSize;
            this.source = source;
        }

        @Override
        public void onFailed(Throwable t) {
            // A failure that follows an abort is not reported at all.
            if (aborted) {
                return;
            }
            new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.FAIL_DOWNLOAD, source)
                    .setFileSize(fileSize)
                    .setGuid(guid)
                    .setIgnore(aborted)
                    .send();
        }

        @Override
        public void onUIClick() {
            // System.nanoTime is monotonic, so the differences taken later are unaffected by
            // wall-clock changes; a second click restarts the timer.
            startNanos = System.nanoTime();
        }

        @Override
        public void onDownloadStart() {
            if (startNanos == 0) {
                return;
            }
            // Example: a click at 1,000,000,000 ns and a start at 1,250,000,000 ns give a
            // difference of 250,000,000 ns, which is sent as 250 ms.
            new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.START_DOWNLOAD, source)
                    .setFileSize(fileSize)
                    .setGuid(guid)
                    .setDiffTimeMs(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos))
                    .setIgnore(aborted)
                    .send();
        }

        @Override
        public void onDownloadComplete() {
            if (startNanos == 0) {
                return;
            }
            // Measured from the same click timestamp as the start event, so this duration covers
            // the wait before the start plus the download itself.
            new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.COMPLETE_DOWNLOAD, source)
                    .setFileSize(fileSize)
                    .setGuid(guid)
                    .setDiffTimeMs(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos))
                    .setIgnore(aborted)
                    .send();

        }

        @Override
        public void onAbort() {
            // Only records the abort; no event is sent here.
            aborted = true;
        }
    }
}
