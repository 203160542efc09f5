/*
 * Immutable holder pairing a reflective Method with a receiver and one argument.
 */
package app.reflect2;

import java.lang.reflect.Method;

public final class MethodBinding {
    public final Method method;
    public final Object receiver;
    public final Object argument;

    public MethodBinding(Method method, Object receiver, Object argument) {
        this.method = method;
        this.receiver = receiver;
        this.argument = argument;
    }
}
