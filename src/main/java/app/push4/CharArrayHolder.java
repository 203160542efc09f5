package app.push4;

/**
 * Mutable holder for a single char array, which starts out null.
 */
public final class CharArrayHolder {

    public char[] chars;
}
