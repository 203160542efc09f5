package app.inbox.ui;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.factory.DependencyFactory;

public abstract class InboxDefaults {
   /**
    * Created once at class load and shared by every reader.
    */
   public static final ProvidableCompositionLocal defaultValue = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DependencyFactory(15));
}
