// Stand-in for the merged Compose runtime statics: lets Kotlin callers that pass the composer themselves reach the real runtime.
package androidx.compose.runtime;

public final class b_2 {
    private b_2() {
    }

    public static int C(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
