/*
 * Exposes one shared StateStore through a static field for app-wide use.
 */
package app.state3;

import support.StateStore;

public abstract class AppStateHolder {
    public static final StateStore store = new StateStore();

}
