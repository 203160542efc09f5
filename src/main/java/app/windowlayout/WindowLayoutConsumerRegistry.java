/*
 * Shares one MulticastConsumer per Context among many InitializeCallable callbacks and registers
 * only that consumer with the WindowLayoutComponent. Two maps are kept in step under one lock:
 * consumersByContext maps a Context to its consumer, and contextsByCallback maps each callback
 * back to its Context. onProgress either joins an existing consumer or creates one and registers
 * it with the component. onFinished removes the callback and, once the consumer's set d is empty,
 * drops the consumer and unregisters it. For example, two callbacks on one Context register a
 * single listener, and only finishing the second one unregisters it.
 */
package app.windowlayout;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import app.listener.ProgressListener;

import c0.InitializeCallable;

import f9.SkinCareTaskAction;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutConsumerRegistry implements ProgressListener {
    public final WindowLayoutComponent component;
    public final LinkedHashMap consumersByContext;
    public final LinkedHashMap contextsByCallback;
    /**
     * Guards both maps; each method holds it for its whole body, so the maps never disagree
     * between calls.
     */
    public final ReentrantLock lock;

    public WindowLayoutConsumerRegistry(WindowLayoutComponent windowLayoutComponent) {
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.consumersByContext = new LinkedHashMap();
        this.contextsByCallback = new LinkedHashMap();
    }

    @Override
    public final void onProgress(Context context, SkinCareTaskAction skinCareTaskAction, InitializeCallable initializeCallable) {
        LinkedHashMap linkedHashMap = this.consumersByContext;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            MulticastConsumer multicastConsumer = (MulticastConsumer) linkedHashMap.get(context);
            LinkedHashMap linkedHashMap2 = this.contextsByCallback;
            // unit stays null only when no consumer exists for the context, which selects the
            // creation branch below.
            Unit unit = null;
            if (multicastConsumer != null) {
                multicastConsumer.a(initializeCallable);
                // A callback added a second time maps to the same context again; the map keeps one
                // entry per callback.
                linkedHashMap2.put(initializeCallable, context);
                unit = Unit.INSTANCE;
            }
            // No consumer for this context yet: create one and register it with the component.
            if (unit == null) {
                MulticastConsumer multicastConsumer2 = new MulticastConsumer(context);
                linkedHashMap.put(context, multicastConsumer2);
                linkedHashMap2.put(initializeCallable, context);
                multicastConsumer2.a(initializeCallable);
                // The consumer is registered with the component only after both maps hold it, and
                // the lock is still held at this point.
                this.component.addWindowLayoutInfoListener(context, multicastConsumer2);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void onFinished(InitializeCallable initializeCallable) {
        LinkedHashMap linkedHashMap = this.consumersByContext;
        LinkedHashMap linkedHashMap2 = this.contextsByCallback;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Context context = (Context) linkedHashMap2.get(initializeCallable);
            // A callback that was never added, or was already finished, maps to no context and is
            // ignored.
            if (context != null) {
                MulticastConsumer multicastConsumer = (MulticastConsumer) linkedHashMap.get(context);
                if (multicastConsumer != null) {
                    Set set = multicastConsumer.d;
                    ReentrantLock reentrantLock2 = multicastConsumer.b;
                    // The consumer's own lock b is held only while removing from d; the registry
                    // lock stays held around it.
                    reentrantLock2.lock();
                    try {
                        set.remove(initializeCallable);
                    } finally {
                        reentrantLock2.unlock();
                    }
                    // The callback's mapping is dropped only when a consumer was found for its
                    // context.
                    linkedHashMap2.remove(initializeCallable);
                    // The last callback of this context is gone: unregister its consumer.
                    if (set.isEmpty()) {
                        linkedHashMap.remove(context);
                        this.component.removeWindowLayoutInfoListener(multicastConsumer);
                    }
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
