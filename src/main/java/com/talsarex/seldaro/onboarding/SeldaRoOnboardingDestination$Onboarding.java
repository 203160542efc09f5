/*
 * Onboarding destination modeled as one shared object: equality is by type, hashCode and toString
 * are constants, and its KSerializer comes from a lazy value that is created on the first
 * serializer() call.
 */
package com.talsarex.seldaro.onboarding;

import a1.h1_2;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import qz.e_2;

@e_2
public final class SeldaRoOnboardingDestination$Onboarding {
    public static final SeldaRoOnboardingDestination$Onboarding INSTANCE = new SeldaRoOnboardingDestination$Onboarding();

    /**
     * Built by LazyKt.lazy and read in serializer() by casting to Lazy and calling getValue().
     */
    public static final Object serializerLazy = LazyKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        new h1_2(22)
    );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality, because there is no state to compare.
        if (!(other instanceof SeldaRoOnboardingDestination$Onboarding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 75617259;
    }

    public final KSerializer serializer() {
        // The cast to Lazy is needed because the field is declared as Object; getValue() builds
        // the serializer only once, in PUBLICATION mode.
        return (KSerializer)((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "Onboarding";
    }
}
