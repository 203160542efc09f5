/*
 * Final subclass of vc.a_2 that adds no fields or methods.
 */
package app.payment;

public final class StartupConfig extends vc.a_2 {
}
