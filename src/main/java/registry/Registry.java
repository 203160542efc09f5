/*
 * Offers a shared instance and a mutable static field for the current DispatchConsumer.
 */
package registry;

import dispatch.DispatchConsumer;

public final class Registry {
    public static final Registry instance = new Registry();
    public static DispatchConsumer current;
}
