// Stand-in for kotlin.Result's JVM members (box-impl, exceptionOrNull-impl), whose names Java can't call.
package fy;

import kotlin.Result;

public final class l_2 {
    private l_2() {
    }

    public static Object b(Object value) {
        try {
            return Result.class.getMethod("box-impl", Object.class).invoke(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Throwable a(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
