/*
 * Single-instance navigation destination whose instances all compare equal. Its serializer comes
 * from a lazy holder built from the qualified name and INSTANCE via
 * FeedbackDestinations.serializer.
 */
package com.talsarex.feedback.navigation;



import app.util2.IntrinsicsKt;

import lazyvalue.LazyHolder;
import lazyvalue.LazyMode;

import kotlinx.serialization.KSerializer;

import events.Destination;

import serialization.SerializableAnnotation;

@SerializableAnnotation
public final class FeedbackDestinations$SuccessSendingFeedback implements Destination {
    /**
     * Must be declared above serializerDelegate: static initialisers run in textual order, and
     * that line passes INSTANCE.
     */
    public static final FeedbackDestinations$SuccessSendingFeedback INSTANCE = new FeedbackDestinations$SuccessSendingFeedback();
    public static final Object serializerDelegate = IntrinsicsKt.lazy(LazyMode.PUBLICATION, FeedbackDestinations.serializer("com.talsarex.feedback.navigation.FeedbackDestinations.SuccessSendingFeedback", INSTANCE));

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality depends only on type, so every instance equals every other one.
        if (!(object instanceof FeedbackDestinations$SuccessSendingFeedback)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, required because all instances are equal under equals.
        return 2107000085;
    }

    public final KSerializer serializer() {
        return (KSerializer)((LazyHolder)serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "SuccessSendingFeedback";
    }
}
