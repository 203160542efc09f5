/*
 * Mutable holder pairing a text value with a count starting at zero.
 */
package app.navigation2;

public final class CachedValue {

    public String text;
    public int count = 0;
}
