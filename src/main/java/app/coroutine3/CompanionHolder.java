/*
 * Holds one static InitializeCallable, created once when the class loads.
 */
package app.coroutine3;

public final class CompanionHolder {

    private static final InitializeCallable Companion = new InitializeCallable();
}
