/*
 * Gives access to the Availability serializer by reading it from a lazy holder kept on
 * Availability, rather than building a new one on each call.
 */
package com.talsarex.beauty_mirror.data.api.model;

import lazyvalue.LazyHolder;

import kotlinx.serialization.KSerializer;

import com.talsarex.beauty_mirror.data.api.model.Availability;

public final class Availability$Companion {
    public Availability$Companion() {
    }

    public final KSerializer serializer() {
        return (KSerializer)((LazyHolder)Availability.availabilitySerializer).getValue();
    }
}
