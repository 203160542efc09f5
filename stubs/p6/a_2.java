// Stand-in under an obfuscated name: lifecycle's CreationExtras.Empty as Java reads it (FeedbackHostContent).
package p6;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    public static final CreationExtras b = CreationExtras.Empty.INSTANCE;

    private a_2() {
    }
}
