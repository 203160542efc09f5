/*
 * Returns the shared KSerializer held in AvailabilitySerializers.serializerLazy; the Lazy builds
 * it on the first call and later calls reuse it.
 */
package com.talsarex.base.product;

import availability.AvailabilitySerializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class Availability$Companion {

    public final KSerializer serializer() {
        Object serializerLazy = AvailabilitySerializers.serializerLazy;
        Object serializer = ((Lazy) serializerLazy).getValue();
        return (KSerializer) serializer;
    }
}
