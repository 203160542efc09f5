package app.utils;

import java.util.List;

/**
 * Holds a domain mask created from provided notation.
 * For exact matching {@link #matches(String value)} must return true. False otherwise.
 */
public class DomainMask implements Mask {

	private final List<String> maskParts;

	private DomainMask(List<String> maskParts) {
		if(maskParts == null){
			throw new IllegalArgumentException("Mask parts can not be null");
		}
		this.maskParts = maskParts;
	}

	/**
	 * Delegates argument to underlying {@link MaskUtils#splitAndReverse(String)} method and returns DomainMask instance that holds parsed notations. see {@link MaskUtils#splitAndReverse(String)} for details.
	 *
	 * @param mask Domain mask where each segment is separated by a dot
	 * @return DomainMask
	 */
	public static DomainMask parse(String mask) {
		List<String> parts = MaskUtils.splitAndReverse(mask);
		return new DomainMask(parts);
	}

	@Override
	public boolean matches(String value) {
		if (value == null) {
			return false;
		}

		List<String> parts = MaskUtils.splitAndReverse(value);
		int valuePartsCount = parts.size();
		int maskPartsCount = maskParts.size();

		// A mask with several segments needs the same segment count as the value. A single-segment
		// mask checks only the last segment, so "com" matches "example.com".
		if (maskPartsCount > 1 && valuePartsCount != maskPartsCount) {
			return false;
		}

		int len = Math.min(valuePartsCount, maskPartsCount);
		for (int i = 0; i < len; i++) {
			if (!MaskUtils.matches(maskParts.get(i), parts.get(i))) {
				return false;
			}
		}

		return true;
	}


}
