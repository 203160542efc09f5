package app.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Matches two segments to find out if they are equal
 */
public class MaskUtils {

	public static boolean matches(String maskPart, String valuePart) {
		if (maskPart == null) {
			return false;
		}

		// "*" matches any segment, even a null one.
		if ("*".equals(maskPart)) {
			return true;
		}
		if (valuePart == null) {
			return false;
		}
		// Upper-casing both sides makes the comparison case-insensitive.
		return maskPart.toUpperCase().equals(valuePart.toUpperCase());
	}

	/**
	 * Returns this String split in segments where each segment is separated by a dot delimiter and in reverse order.
	 * e.g: www.example.com -> ['com', 'example', 'www']
	 *
	 * @param value Domain like string
	 * @return splitted strings in reverse order
	 */
	public static List<String> splitAndReverse(String value) {
		if (value == null) {
			throw new IllegalArgumentException("Can not split null argument");
		}

		String[] parts = value.split("\\.");
		List<String> list = Arrays.asList(parts);
		// Arrays.asList is a fixed-size view of the array, so the reverse happens in place.
		// Callers cannot add or remove entries.
		Collections.reverse(list);
		return list;
	}
}
