/*
 * Abstract base for a forced-update status that carries a title and a message, both fixed at
 * construction. Concrete kinds come from subclasses.
 */
package com.talsarex.forced_update.domain;

import lazyvalue.LazyMode;

import app.coroutines.ConstantSupplier;

import serialization.SerializableAnnotation;

import app.util2.IntrinsicsKt;

@SerializableAnnotation
public abstract class ForcedUpdateStatus {
    public static final ForcedUpdateStatus$Companion Companion = new ForcedUpdateStatus$Companion();
    /**
     * Holds the serializer lazily, so it is only produced from the supplier when it is first
     * requested.
     */
    public static final Object serializerDelegate = IntrinsicsKt.lazy(LazyMode.PUBLICATION, new ConstantSupplier(25));
    /**
     * Text shown as the status heading. It is final, so it is set once in a constructor.
     */
    public final String title;
    public final String message;

    public ForcedUpdateStatus(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public ForcedUpdateStatus(String title, String message, int i) {
        this.title = title;
        this.message = message;
    }
}
