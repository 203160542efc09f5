/*
 * Fixed positioning state for MOVEMENT_LEFT, running from 0.2133 to 0.3933 over 2000 ms. Unlike
 * LeftRotationPositionScan, it turns the direction hint on. All five values are fields set by the
 * constructor, and each takes part in equals, hashCode and toString, so all instances are equal.
 * Its visibility is twice the 1000 ms used by the scan and issue states.
 */
package app.animation3;

import np.a_2;

public final class LeftRotationPositioning extends AnimationState {

  /**
   * Признак установки позиции с поворотом влево
   *
   * @constructor Create empty Left rotation positioning
   */
  public LeftRotationPositioning() {
    super();
    this.start = 0.2133f;
    this.end = 0.3933f;
    this.stateVisibilityMilliseconds = 2000;
    this.animationTask = CameraXInitializer.MOVEMENT_LEFT;
    this.showDirectionIndication = true;
  }

  @Override public float getStart() {
    return start;
  }

  @Override public float getEnd() {
    return end;
  }

  @Override public long getStateVisibilityMilliseconds() {
    return stateVisibilityMilliseconds;
  }

  @Override public boolean getShowDirectionIndication() { return showDirectionIndication; }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof LeftRotationPositioning) {
      LeftRotationPositioning other = (LeftRotationPositioning) object;
      if (Float.compare(start, other.start) == 0
              && Float.compare(end, other.end) == 0
              && stateVisibilityMilliseconds == other.stateVisibilityMilliseconds
              && animationTask == other.animationTask
              && showDirectionIndication == other.showDirectionIndication
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // Boolean.hashCode(true) is 1231, so this hash differs from one built with false. The flag is
    // added after the task term is multiplied by 31.
    return Boolean.hashCode(showDirectionIndication) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(end, Float.hashCode(start) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "LeftRotationPositioning(start=" + start + ", end=" + end + ", stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=" + showDirectionIndication + ")";
  }

  public final float start;
  public final float end;
  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
  public final boolean showDirectionIndication;
}
