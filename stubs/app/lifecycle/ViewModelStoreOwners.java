// Hand-on under the tree's other name: lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current as SeldaRoScreen reads it
// with its composer (the same as q6.a_2.a).
package app.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwners {
    private ViewModelStoreOwners() {
    }

    public static ViewModelStoreOwner current(Composer composer) {
        return q6.a_2.a(composer);
    }
}
