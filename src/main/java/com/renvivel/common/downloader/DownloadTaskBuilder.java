/*
 * Collects the settings for one download and hands them to a new MultiPartTaskManager; executor,
 * URI and file are checked for null only when build() runs that constructor.
 */
package com.renvivel.common.downloader;

import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.Objects;

public final class DownloadTaskBuilder {

    final DownloadExecutor executor;
    URI uri;
    File file;
    SettableFuture<Void> partStartFuture;
    /**
     * Defaults are foreground priority and a size hint of 0, which start() passes on as the
     * request's thread priority.
     */
    Priority priority = Priority.FOREGROUND;
    Object tag;
    int sizeHint = 0;

    public DownloadTaskBuilder(DownloadExecutor executor) {
        this.executor = executor;
    }

    public final DownloadTaskBuilder setSizeHint(int threadPriority) {
        this.sizeHint = threadPriority;
        return this;
    }

    public final DownloadTaskBuilder setPriority(Priority priority) {
        // Rejects null at once, unlike setTarget, whose nulls fail later in build().
        Objects.requireNonNull(priority, "priority == null");
        this.priority = priority;
        return this;
    }

    public final DownloadTaskBuilder setPartStartFuture(SettableFuture<Void> partStartFuture) {
        Objects.requireNonNull(partStartFuture, "onPartStart == null");
        this.partStartFuture = partStartFuture;
        return this;
    }

    /**
     * A null tag is allowed; start() then keys the request on the manager itself.
     */
    public final DownloadTaskBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public final DownloadTaskBuilder setTarget(URI uri, File file) {
        this.uri = uri;
        this.file = file;
        return this;
    }

    public final MultiPartTaskManager build() {
        return new MultiPartTaskManager(this);
    }
}
