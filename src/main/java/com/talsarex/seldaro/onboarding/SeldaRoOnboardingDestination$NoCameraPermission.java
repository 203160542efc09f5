/*
 * Models one onboarding destination as a stateless value whose kotlinx KSerializer is built on
 * first use and then reused. Every instance equals every other, and hashCode and toString return
 * fixed values, so the destination is compared and printed by kind alone.
 */
package com.talsarex.seldaro.onboarding;

import a1.h1_2;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import qz.e_2;

@e_2
public final class SeldaRoOnboardingDestination$NoCameraPermission {
    public static final SeldaRoOnboardingDestination$NoCameraPermission INSTANCE = new SeldaRoOnboardingDestination$NoCameraPermission();

    /**
     * Built by LazyKt.lazy and read in serializer() by casting to Lazy and calling getValue().
     */
    public static final Object serializerLazy = LazyKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        new h1_2(21)
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeldaRoOnboardingDestination$NoCameraPermission)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, since all instances compare equal.
        return -1100023675;
    }

    public final KSerializer serializer() {
        // In PUBLICATION mode several threads may run the initializer at once, but every call here
        // returns the single value that was stored first.
        return (KSerializer)((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "NoCameraPermission";
    }
}
