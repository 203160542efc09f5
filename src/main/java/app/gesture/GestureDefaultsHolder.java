package app.gesture;

import lambdas.SpringSpecProvider;

/**
 * Shared default spring spec and decay function, created once when the class loads.
 */
public abstract class GestureDefaultsHolder {
    public static final androidx.compose.runtime.c0_2 defaultSpec;
    public static final DefaultFlingDecay decayFunction;

    static {
        SpringSpecProvider springSpecProvider = new SpringSpecProvider(5);
        defaultSpec = new androidx.compose.runtime.c0_2(springSpecProvider);
        decayFunction = new DefaultFlingDecay();
    }
}
