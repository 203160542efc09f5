/*
 * Abstract base holding an immutable enabled flag, with a companion and a lazily built serializer
 * shared through static fields.
 */
package com.talsarex.base.web_interop.event;

import androidx.sqlite.db.framework.c_2;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import oz.e_2;

@e_2
public abstract class NativeToWebEvent {
    public static final NativeToWebEvent$Companion Companion = new NativeToWebEvent$Companion();
    // Created lazily on first access
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new c_2(24));
    public final boolean enabled;

    public NativeToWebEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets only enabled; flags is not read.
     */
    public NativeToWebEvent(boolean enabled, int flags) {
        this.enabled = enabled;
    }
}
