/*
 * Immutable value holder for an adaptive layout: a content fraction plus compact and landscape
 * flags, with equality, hashing and the string form all derived from those three fields.
 */
package app.accessibility;

/**
 * Adaptive content layout configuration.
 */
public final class AdaptiveContentConfig {
    /** Fraction used for the main content */
    public final float contentFraction;
    
    /** Whether the layout is compact */
    public final boolean isCompact;
    
    /** Whether the device is in landscape orientation */
    public final boolean isLandscape;

    public AdaptiveContentConfig(float contentFraction, boolean isCompact, boolean isLandscape) {
        this.contentFraction = contentFraction;
        this.isCompact = isCompact;
        this.isLandscape = isLandscape;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdaptiveContentConfig)) return false;
        AdaptiveContentConfig that = (AdaptiveContentConfig) o;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        return Float.compare(contentFraction, that.contentFraction) == 0 &&
               isCompact == that.isCompact &&
               isLandscape == that.isLandscape;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(contentFraction);
        // Field order matters here. For example, isCompact=true with isLandscape=false hashes
        // differently from the swapped pair, because 1231 and 1237 are weighted differently.
        result = 31 * result + Boolean.hashCode(isCompact);
        result = 31 * result + Boolean.hashCode(isLandscape);
        return result;
    }

    @Override
    public String toString() {
        return "AdaptiveContentConfig(contentFraction=" + contentFraction + ", isCompact=" + isCompact + ", isLandscape=" + isLandscape + ')';
    }
}
