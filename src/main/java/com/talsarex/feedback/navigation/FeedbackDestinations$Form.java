/*
 * Single-instance navigation destination whose instances all compare equal. Its serializer is held
 * lazily, built from a qualified name and INSTANCE through FeedbackDestinations.serializer.
 */
package com.talsarex.feedback.navigation;



import app.util2.IntrinsicsKt;

import lazyvalue.LazyHolder;
import lazyvalue.LazyMode;

import kotlinx.serialization.KSerializer;

import events.Destination;

import serialization.SerializableAnnotation;

@SerializableAnnotation
public final class FeedbackDestinations$Form implements Destination {
    /**
     * Must come before serializerDelegate: static fields are initialised in order, and the line
     * below reads INSTANCE.
     */
    public static final FeedbackDestinations$Form INSTANCE = new FeedbackDestinations$Form();
    public static final Object serializerDelegate = IntrinsicsKt.lazy(LazyMode.PUBLICATION, FeedbackDestinations.serializer("com.talsarex.feedback.navigation.FeedbackDestinations.Form", INSTANCE));

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Every instance of this class is treated as equal to every other.
        if (!(object instanceof FeedbackDestinations$Form)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant because all instances are equal, so they must share one hash.
        return 1679578013;
    }

    public final KSerializer serializer() {
        return (KSerializer)((LazyHolder)serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Form";
    }
}
