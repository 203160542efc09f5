/*
 * Immutable pair of integer weights, one even and one odd, compared and hashed by value so equal
 * pairs are interchangeable as map keys or set members.
 */
package app.digits;

import app.compose.ComposeNodes;

public final class DigitWeights {
    public final int evenWeight;
    public final int oddWeight;

    public DigitWeights(int evenWeight, int oddWeight) {
        this.evenWeight = evenWeight;
        this.oddWeight = oddWeight;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; null or any other type fails the instanceof test
        // and returns false.
        if (this != obj) {
            if (!(obj instanceof DigitWeights)) {
                return false;
            }
            DigitWeights digitWeights = (DigitWeights) obj;
            if (this.evenWeight != digitWeights.evenWeight || this.oddWeight != digitWeights.oddWeight) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so even=2, odd=3 gives 3 + 2*31 = 65.
        return Integer.hashCode(this.oddWeight) + (Integer.hashCode(this.evenWeight) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DigitWeights(even=");
        sb.append(this.evenWeight);
        sb.append(", odd=");
        return ComposeNodes.appendClosing(sb, this.oddWeight, ')');
    }
}
