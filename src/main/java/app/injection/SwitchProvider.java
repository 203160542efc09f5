/*
 * Creates a new object on every get(), chosen by the fixed index: 0 gives a RetainedLifecycleImpl
 * and 1 a TabBarController. SubComponent builds one provider for each of these two indexes.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import app.inject.Provider;
import tabbar.TabBarController;

public final class SwitchProvider implements Provider {
    public final int index;

    public SwitchProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                return new RetainedLifecycleImpl();
            }
            case 1: {
                return new TabBarController();
            }
            default: {
                // Any other index fails at once; for example, new SwitchProvider(2).get() throws
                // AssertionError(2).
                throw new AssertionError(index);
            }
        }
    }
}
