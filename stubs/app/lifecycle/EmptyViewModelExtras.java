// Hand-on under the tree's other name: lifecycle's CreationExtras.Empty, as SeldaRoScreen's inlined hiltViewModel() reads it.
package app.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class EmptyViewModelExtras {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;

    private EmptyViewModelExtras() {
    }
}
