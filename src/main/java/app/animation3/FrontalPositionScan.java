/*
 * Fixed scan state running from 0 to 0.2066 over 1000 ms, with the PICTURE task and no direction
 * hint. Start is a constant, while end, visibility and task are fields set by the constructor.
 * equals and hashCode use those three fields, so all instances are equal.
 */
package app.animation3;

import np.a_2;

public final class FrontalPositionScan extends AnimationState {

  /**
   * Признак сканирования во фронтальной позиции
   *
   * @constructor Create empty Frontal position scan
   */
  public FrontalPositionScan() {
    super();
    this.end = 0.2066f;
    this.stateVisibilityMilliseconds = 1000;
    this.animationTask = CameraXInitializer.PICTURE;
  }

  @Override public float getStart() {
    return 0.0f;
  }

  @Override public float getEnd() {
    return end;
  }

  @Override public long getStateVisibilityMilliseconds() {
    return stateVisibilityMilliseconds;
  }

  @Override public boolean getShowDirectionIndication() { return false; }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof FrontalPositionScan) {
      FrontalPositionScan other = (FrontalPositionScan) object;
      // Float.compare on end matches NaN to NaN and tells 0.0 from -0.0.
      if (Float.compare(end, other.end) == 0
              && stateVisibilityMilliseconds == other.stateVisibilityMilliseconds
              && animationTask == other.animationTask
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // Float.hashCode(0.0f) takes the place of the start term, so the hash is built from the same
    // five values the getters report.
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(end, Float.hashCode(0.0f) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "FrontalPositionScan(start=0.0, end=" + end + ", stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final float end;
  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
}
