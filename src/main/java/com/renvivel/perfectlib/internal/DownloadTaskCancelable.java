/*
 * Cancel token for a download job that combines RxJava disposables with download handles. Each
 * handle is wrapped by toDisposable and added to one CompositeDisposable, so cancel disposes
 * everything at once and calls cancel on every wrapped handle. Handles are also recorded in a set,
 * guarded by the composite's monitor, so that isCanceled can ask them for their state. The shared
 * NOP instance ignores all additions, never cancels and never reports cancellation.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.Cancelable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class DownloadTaskCancelable implements Cancelable {
    private static final String TAG = "DownloadTaskCancelable";

    /**
     * Every public method returns early for this instance, so it can be handed out wherever a
     * Cancelable is required but cancellation has no meaning.
     */
    public static final DownloadTaskCancelable NOP = new DownloadTaskCancelable(true, "NOP");

    private final boolean nop;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read only by isCanceled, to confirm that at least one handle really reports itself
     * cancelled.
     */
    private final Collection<DownloadHandle> handles = new HashSet<>(); // used when canceled
    private final String name;

    public final void addDisposables(final List<? extends Disposable> disposables) {
        if (this.nop) {
            return;
        }
        Log.d(TAG, "[addDisposables] add " + disposables.size() + " disposables");
        for (Disposable disposable : disposables) {
            this.disposables.add(disposable);
        }
    }

    public DownloadTaskCancelable(final String name) {
        this(false, name);
    }

    private static void cancelAndLog(final DownloadHandle handle) {
        Log.d(TAG, "[toDisposable] cancel handle=" + handle);
        handle.cancel();
        Log.d(TAG, "[toDisposable] cancel handle=" + handle + "handle.isCancelled()=" + handle.isCancelled());
    }

    public static Disposable toDisposable(final DownloadHandle handle) {
        // Disposing the returned Disposable runs its runnable once, which cancels the handle and
        // logs its state before and after.
        return Disposables.fromRunnable(() -> cancelAndLog(handle));
    }

    public final void addDownloadHandles(final List<? extends DownloadHandle> handles) {
        if (this.nop) {
            return;
        }
        Log.d(TAG, "[addDownloadHandle] add " + handles.size() + " handles");
        // Handles are recorded only while the token is not yet disposed. The lock on the composite
        // is shared with isCanceled, which iterates this set.
        synchronized (this.disposables) {
            if (!this.isDisposed()) {
                this.handles.addAll(handles);
            }
        }
        // These are added even after cancel. RxJava's CompositeDisposable disposes anything added
        // after it has been disposed, so a late handle is cancelled at once, though it is not
        // recorded in the set.
        for (DownloadHandle handle : handles) {
            this.disposables.add(toDisposable(handle));
        }
    }

    @Override
    public final void cancel() {
        if (this.nop) {
            return;
        }
        this.disposables.dispose();
    }

    @Override
    public final boolean isCanceled() {
        if (this.nop) {
            return false;
        }
        // Returns true when the token is disposed and either no handle was recorded or at least
        // one recorded handle reports cancelled. A disposed token whose two recorded handles both
        // report not cancelled returns false.
        if (this.isDisposed()) {
            synchronized (this.disposables) {
                if (this.handles.isEmpty()) {
                    return true;
                }
                for (DownloadHandle handle : this.handles) {
                    if (handle.isCancelled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void throwIfCanceled() {
        if (this.nop) {
            return;
        }
        // Checks only disposal and not the handle states, so this can throw even in a case where
        // isCanceled returns false.
        if (this.isDisposed()) {
            throw new SkipCallbackException("Cancelable had been canceled.");
        }
    }

    @Override
    public final String toString() {
        return "DownloadTaskCancelable name:" + this.name;
    }

    private DownloadTaskCancelable(boolean nop, String name) {
        this.nop = nop;
        this.name = name;
    }

    private boolean isDisposed() {
        if (this.nop) {
            return false;
        }
        return this.disposables.isDisposed();
    }

    public final void addDisposables(Disposable... disposables) {
        // Varargs convenience that forwards to the List overload, so the NOP check still applies.
        this.addDisposables(Arrays.asList(disposables));
    }
}
