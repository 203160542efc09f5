package app.utils;

/**
 * Parses a given mask and always returns one of the {@link Mask} interface implementations.
 */
public class MaskParser {

	/** Mask instance to be returned if null is passed as an argument */
	private static Mask NOTHING = new NoMask();

	/**
	 * Parses this mask and returns correct implementation of {@link Mask interface} to be used in matching further values.
	 *
	 * @param masks Strings that should be treated as Domain masks where each segment is separated by a dot
	 * @return Mask to be used in matching additional values
	 */
	public static Mask parse(String[] masks) {
		// Only a null array yields NOTHING. A null element inside the array still throws during
		// parsing.
		if (masks == null) {
			return NOTHING;
		}
		return CompositeMask.parse(masks);
	}

	/**
	 * Parses this mask and returns correct implementation of {@link Mask interface} to be used in matching further values
	 *
	 * @param mask String that should be treated as Domain mask where each segment is separated by a dot
	 * @return Mask to be used in matching additional values
	 */
	public static Mask parse(String mask) {
		// A null mask is mapped to the shared NoMask instead of throwing.
		if (mask == null) {
			return NOTHING;
		}
		// A single string becomes exactly one DomainMask, which is not wrapped in a composite.
		return DomainMask.parse(mask);
	}
}
