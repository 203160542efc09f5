/*
 * Float and PointF helpers for clamping, interpolation, point addition and floored modulo.
 */
package app.util;

import android.graphics.PointF;

public abstract class PointMath {

    public static final PointF scratchPoint = new PointF();

    /**
     * Returns a new point and leaves both inputs unchanged.
     */
    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * When min exceeds max, the result is always min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    // Floored modulo of the integer parts of both values.
    public static int floorMod(float value, float modulus) {
        // Example: value -7.9 and modulus 3.5 give x -7, y 3 and quotient -2; the signs differ and
        // the remainder is nonzero, so the quotient becomes -3 and the result is 2. A modulus
        // strictly between -1 and 1 truncates to 0, and the division throws ArithmeticException.
        int x = (int) value;
        int y = (int) modulus;
        int quotient = x / y;
        return x - (((x ^ y) >= 0 || x % y == 0) ? quotient : quotient - 1) * y;
    }

    public static float lerp(float start, float end, float fraction) {
        return np.a_2.f(end, start, fraction, start);
    }
}
