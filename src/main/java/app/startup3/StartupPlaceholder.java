/*
 * Declares an empty final class with no fields or methods.
 */
package app.startup3;

public final class StartupPlaceholder {}
