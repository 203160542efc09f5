package app.gesture;

/**
 * Mapper that returns its input unchanged, NaN included.
 */
public final class IdentityFloatMapper implements FloatConsumer {
    @Override
    public final float apply(float f) {
        return f;
    }
}
