package app.gesture;

/**
 * Passes drag deltas to a delta state's callback and records the sign of what the callback
 * returns.
 */
public final class FloatDeltaAdapter implements FloatConsumer {
    public final DeltaState onDelta;

    public FloatDeltaAdapter(DeltaState deltaState) {
        this.onDelta = deltaState;
    }

    @Override
    public final float apply(float f) {
        // NaN input returns 0 right away. The callback is not run and the sign flags keep their
        // old values.
        if (Float.isNaN(f)) {
            return 0.0f;
        }
        DeltaState deltaState = this.onDelta;
        float floatValue = ((Number) deltaState.onDelta.onValue(f)).floatValue();
        // Both flags are set on every call. A result of 0 clears both of them.
        deltaState.isPositive.setValue(floatValue > 0.0f);
        deltaState.isNegative.setValue(floatValue < 0.0f);
        return floatValue;
    }
}
