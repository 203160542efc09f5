/*
 * Base for a scan criterion: a title string resource and a value resource, flagged unknown when
 * the value equals R.string.criteria_unknown.
 */
package app.scan.criteria;

import com.talsarex.main.R;

public abstract class Criterion {
  public final int titleRes;
  public final int value;
  public final boolean unknown;

  public Criterion(int titleRes, int value) {
    this.titleRes = titleRes;
    this.value = value;
    this.unknown = value == R.string.criteria_unknown;
  }

  public abstract boolean isOptimal();
}
