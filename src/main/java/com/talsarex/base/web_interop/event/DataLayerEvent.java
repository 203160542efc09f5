/*
 * Abstract NativeToWebEvent subtype that passes enabled to its parent and keeps its own companion
 * and lazily built serializer.
 */
package com.talsarex.base.web_interop.event;

import androidx.sqlite.db.framework.c_2;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import oz.e_2;

@e_2
public abstract class DataLayerEvent extends NativeToWebEvent {
    public static final NativeToWebEvent$DataLayerEvent$Companion Companion = new NativeToWebEvent$DataLayerEvent$Companion();
    // Created lazily on first access
    public static final Object dataLayerSerializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new c_2(26));

    public DataLayerEvent(boolean enabled) {
        super(enabled);
    }
}
