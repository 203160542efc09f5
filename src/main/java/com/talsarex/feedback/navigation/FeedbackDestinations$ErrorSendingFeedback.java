/*
 * Single-instance navigation destination whose instances are all equal. Its serializer is created
 * on first use from the name-and-instance pair passed to FeedbackDestinations.serializer.
 */
package com.talsarex.feedback.navigation;



import app.util2.IntrinsicsKt;

import lazyvalue.LazyHolder;
import lazyvalue.LazyMode;

import kotlinx.serialization.KSerializer;

import events.Destination;

import serialization.SerializableAnnotation;

@SerializableAnnotation
public final class FeedbackDestinations$ErrorSendingFeedback implements Destination {
    /**
     * Declared before serializerDelegate because static initializers run in text order; otherwise
     * the line below would pass a null INSTANCE.
     */
    public static final FeedbackDestinations$ErrorSendingFeedback INSTANCE = new FeedbackDestinations$ErrorSendingFeedback();
    public static final Object serializerDelegate = IntrinsicsKt.lazy(LazyMode.PUBLICATION, FeedbackDestinations.serializer("com.talsarex.feedback.navigation.FeedbackDestinations.ErrorSendingFeedback", INSTANCE));

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any other object of this class counts as equal, which matches the single-instance use.
        if (!(object instanceof FeedbackDestinations$ErrorSendingFeedback)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances are equal.
        return 848534192;
    }

    public final KSerializer serializer() {
        return (KSerializer)((LazyHolder)serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "ErrorSendingFeedback";
    }
}
