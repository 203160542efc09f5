// Stand-in under an obfuscated name: lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current as Java reads it with the
// composer (FeedbackHostContent), handing on to the library.
package q6;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class a_2 {
    private a_2() {
    }

    public static ViewModelStoreOwner a(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
    }
}
