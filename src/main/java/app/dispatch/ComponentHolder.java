/*
 * Keeps one static, mutable component reference alongside an eagerly created shared holder
 * instance.
 */
package app.dispatch;

public final class ComponentHolder {
    public static an.f_2 component;
    public static final ComponentHolder instance = new ComponentHolder();
}
