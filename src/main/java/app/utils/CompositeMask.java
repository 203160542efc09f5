package app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds multiple individual masks and matches a given String if at lease one of the inner masks match
 * For exact matching {@link #matches(String value)} must return true. False otherwise.
 */
public class CompositeMask implements Mask {
	private final List<? extends Mask> masks;

	public CompositeMask(List<? extends Mask> masks) {
		this.masks = masks;
	}

	/**
	 * parses supplied masks and creates a corresponding {@link CompositeMask} to hold parsed definitions.
	 *
	 * @param masks Domain masks where each segment is separated by a dot
	 * @return CompositeMask
	 */
	public static CompositeMask parse(String... masks) {
		// Every string becomes a DomainMask. A null entry throws IllegalArgumentException from
		// splitAndReverse.
		List<DomainMask> parsedMasks = new ArrayList<>();
		for (String mask : masks) {
			parsedMasks.add(DomainMask.parse(mask));
		}
		return new CompositeMask(parsedMasks);
	}

	@Override
	public boolean matches(String value) {
		// The first matching mask ends the search. An empty mask list never matches.
		for (Mask mask : masks) {
			if (mask.matches(value)) {
				return true;
			}
		}
		return false;
	}

}
