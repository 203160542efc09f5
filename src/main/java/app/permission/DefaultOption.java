/*
 * Two distinct marker instances, primary and secondary, told apart only by identity.
 */
package app.permission;

public final class DefaultOption extends OptionBase {

    public static final DefaultOption primary = new DefaultOption();
    public static final DefaultOption secondary = new DefaultOption();
}
