/*
 * Holds a static int zero assigned in a static initializer.
 */
package defaults;

import dialogs.ConfigurationAction;

public abstract class Defaults {
    public static final int zero;

    static {
        zero = 0;
        int unused = ConfigurationAction.value;
    }
}
