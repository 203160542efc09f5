/*
 * Static holder for a composition local of the default spec and a shared DefaultFlingDecay
 * instance.
 */
package app.gesture;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalKt;
import lambdas.SpringSpecProvider;

public abstract class GestureDefaultsHolder {
    public static final androidx.compose.runtime.ProvidableCompositionLocal defaultSpec;
    public static final DefaultFlingDecay decayFunction;

    static {
        SpringSpecProvider springSpecProvider = new SpringSpecProvider(5);
        // With structural equality, readers are only invalidated when a new value is not equal to
        // the old one. Where nothing is provided, the default comes from SpringSpecProvider(5).
        defaultSpec = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), springSpecProvider);
        decayFunction = new DefaultFlingDecay();
    }
}
