/*
 * Exposes one shared FutureErrorConsumer instance as the static Companion field.
 */
package app.injection;

public abstract class ScreenDefaults {
    public static final FutureErrorConsumer Companion = new FutureErrorConsumer();
}
