/*
 * Empty final class with no fields, methods or behavior.
 */
package sylarex;

public final class SkinPlaceholder {}
