/*
 * Fixed positioning state for MOVEMENT_RIGHT, running from 0.64 to 0.7933 over 2000 ms with the
 * direction hint on. It shares LeftRotationPositioning's visibility and enabled hint. All five
 * values are final fields set by the constructor, and all five take part in equals, hashCode and
 * toString, so every instance equals every other. The 2000 ms visibility is double the 1000 ms of
 * RightRotationPositionScan.
 */
package app.animation3;

import np.a_2;

public final class RightRotationPositioning extends AnimationState {

  /**
   * Признак установки позиции с поворотом вправо
   *
   * @constructor Create empty Right rotation positioning
   */
  public RightRotationPositioning() {
    super();
    this.start = 0.64f;
    this.end = 0.7933f;
    this.stateVisibilityMilliseconds = 2000;
    this.animationTask = CameraXInitializer.MOVEMENT_RIGHT;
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
    } else if (object instanceof RightRotationPositioning) {
      RightRotationPositioning other = (RightRotationPositioning) object;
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
    // Unlike most states here, the flag term is Boolean.hashCode(showDirectionIndication), which
    // is 1231 for true, rather than the constant 1237 for false.
    return Boolean.hashCode(showDirectionIndication) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(end, Float.hashCode(start) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "RightRotationPositioning(start=" + start + ", end=" + end + ", stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=" + showDirectionIndication + ")";
  }

  public final float start;
  public final float end;
  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
  public final boolean showDirectionIndication;
}
