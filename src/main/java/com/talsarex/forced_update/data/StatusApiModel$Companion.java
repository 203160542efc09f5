/*
 * Returns the status serializer, taken from the lazy holder on ForcedUpdateStatusType rather than
 * built on each call.
 */
package com.talsarex.forced_update.data;

import lazyvalue.LazyHolder;

import forced.update.ForcedUpdateStatusType;

import kotlinx.serialization.KSerializer;

public final class StatusApiModel$Companion {
    public StatusApiModel$Companion() {
    }

    public final KSerializer serializer() {
        return (KSerializer)((LazyHolder)ForcedUpdateStatusType.statusSerializer).getValue();
    }
}
