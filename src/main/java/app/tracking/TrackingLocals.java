/*
 * Declares the composition local for the tracker, compared with structural equality and falling
 * back to the ConstantSupplier value when no provider is in scope.
 */
package app.tracking;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.coroutines.ConstantSupplier;

public abstract class TrackingLocals {
    public static final ProvidableCompositionLocal LocalTracker = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new ConstantSupplier(1));

}
