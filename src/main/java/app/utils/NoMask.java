package app.utils;

/**
 * A mask that never matches any given value
 */
public class NoMask implements Mask {

	@Override
	public boolean matches(String value) {
		// MaskParser returns this for null input, so a null mask rejects every value.
		return false;
	}
}
