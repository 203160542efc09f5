/*
 * Annotated type returned by Callable2.getReturnType and declaring nothing itself.
 */
package app.reflect;

public interface ReturnTyped extends Annotated {
}
