/*
 * Single-instance navigation destination whose instances all compare equal. It keeps its
 * serializer behind a lazy holder, set up with the qualified name and INSTANCE.
 */
package com.talsarex.feedback.navigation;



import app.util2.IntrinsicsKt;

import lazyvalue.LazyHolder;
import lazyvalue.LazyMode;

import kotlinx.serialization.KSerializer;

import events.Destination;

import serialization.SerializableAnnotation;

@SerializableAnnotation
public final class FeedbackDestinations$Onboarding implements Destination {
    /**
     * Initialised before serializerDelegate because statics run top to bottom, so INSTANCE is
     * non-null when it is passed below.
     */
    public static final FeedbackDestinations$Onboarding INSTANCE = new FeedbackDestinations$Onboarding();
    public static final Object serializerDelegate = IntrinsicsKt.lazy(LazyMode.PUBLICATION, FeedbackDestinations.serializer("com.talsarex.feedback.navigation.FeedbackDestinations.Onboarding", INSTANCE));

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality depends only on the class, so any two instances are equal.
        if (!(object instanceof FeedbackDestinations$Onboarding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A single constant hash keeps every equal instance in the same bucket, as equals
        // requires.
        return -1886767564;
    }

    public final KSerializer serializer() {
        return (KSerializer)((LazyHolder)serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Onboarding";
    }
}
