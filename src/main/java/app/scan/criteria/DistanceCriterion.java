/*
 * Distance scan criterion whose optimal flag is true only when the distance resource equals
 * R.string.criteria_perfect. It is compared and hashed by distance and optimal.
 */
package app.scan.criteria;

import com.talsarex.main.R;

public final class DistanceCriterion extends Criterion {
  public final int distance;
  public final boolean optimal;

  public DistanceCriterion(int distance) {
    super(R.string.criteria_distance, distance);
    this.distance = distance;
    // optimal is derived from distance alone. Two instances with equal distance therefore always
    // agree on optimal.
    this.optimal = distance == R.string.criteria_perfect;
  }

  @Override
  public final boolean isOptimal() {
    return this.optimal;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DistanceCriterion) {
        DistanceCriterion criterion = (DistanceCriterion) other;
        if (this.distance == criterion.distance && this.optimal == criterion.optimal) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Worked example: distance 7, not optimal, gives 7 * 31 + Boolean.hashCode(false) = 217 + 1237
    // = 1454. Equal objects share both inputs, so they hash alike.
    int hash = Integer.hashCode(this.distance) * 31;
    return Boolean.hashCode(this.optimal) + hash;
  }

  @Override
  public final String toString() {
    return text.TextBuilder.appendFlagAndToString(new StringBuilder("Distance(distance=").append(this.distance).append(", optimal="), this.optimal, ')');
  }
}
