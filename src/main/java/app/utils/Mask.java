/*
 * One-method contract that reports whether a string value matches a mask.
 */
package app.utils;

public interface Mask {
	boolean matches(String value);
}
