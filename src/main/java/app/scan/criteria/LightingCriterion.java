/*
 * Lighting scan criterion, marked optimal only when light equals R.string.criteria_perfect.
 * Equality and hashing use light and optimal.
 */
package app.scan.criteria;

import com.talsarex.main.R;

public final class LightingCriterion extends Criterion {
  public final int light;
  public final boolean optimal;

  public LightingCriterion(int light) {
    super(R.string.criteria_lighting, light);
    this.light = light;
    // optimal is fixed at construction from light alone, so it can never disagree with light.
    this.optimal = light == R.string.criteria_perfect;
  }

  @Override
  public final boolean isOptimal() {
    return this.optimal;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof LightingCriterion) {
        LightingCriterion criterion = (LightingCriterion) other;
        if (this.light == criterion.light && this.optimal == criterion.optimal) {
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
    // Worked example: light 4, optimal, gives 4 * 31 + Boolean.hashCode(true) = 124 + 1231 = 1355.
    int hash = Integer.hashCode(this.light) * 31;
    return Boolean.hashCode(this.optimal) + hash;
  }

  @Override
  public final String toString() {
    return text.TextBuilder.appendFlagAndToString(new StringBuilder("Lighting(light=").append(this.light).append(", optimal="), this.optimal, ')');
  }
}
