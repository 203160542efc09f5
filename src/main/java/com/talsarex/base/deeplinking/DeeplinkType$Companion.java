/*
 * Returns the shared KSerializer held in DeeplinkTypeSerializers.serializerLazy; the Lazy builds
 * it on the first call and later calls reuse it.
 */
package com.talsarex.base.deeplinking;

import deeplinks.DeeplinkTypeSerializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class DeeplinkType$Companion {

    public final KSerializer serializer() {
        Object serializerLazy = DeeplinkTypeSerializers.serializerLazy;
        Object serializer = ((Lazy) serializerLazy).getValue();
        return (KSerializer) serializer;
    }
}
