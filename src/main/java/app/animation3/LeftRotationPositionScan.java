/*
 * Fixed scan state for the MOVEMENT_LEFT task, running from 0.4 to 0.6 over 1000 ms with no
 * direction hint. Start, end, visibility and task are stored by the constructor and used by
 * equals, hashCode and toString, while the hint is a constant false. Every stored value is fixed,
 * so all instances are equal. Its span sits between LeftRotationPositioning (0.2133 to 0.3933) and
 * RightRotationPositioning (0.64 to 0.7933).
 */
package app.animation3;

import np.a_2;

public final class LeftRotationPositionScan extends AnimationState {

  /**
   * Признак сканирования позиции с поворотом влево
   *
   * @constructor Create empty Left rotation position scan
   */
  public LeftRotationPositionScan() {
    super();
    this.start = 0.4f;
    this.end = 0.6f;
    this.stateVisibilityMilliseconds = 1000;
    this.animationTask = CameraXInitializer.MOVEMENT_LEFT;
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

  @Override public boolean getShowDirectionIndication() { return false; }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof LeftRotationPositionScan) {
      LeftRotationPositionScan other = (LeftRotationPositionScan) object;
      // Float.compare keeps NaN equal to itself and -0.0 apart from 0.0.
      if (Float.compare(start, other.start) == 0
              && Float.compare(end, other.end) == 0
              && stateVisibilityMilliseconds == other.stateVisibilityMilliseconds
              && animationTask == other.animationTask
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(end, Float.hashCode(start) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "LeftRotationPositionScan(start=" + start + ", end=" + end + ", stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final float start;
  public final float end;
  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
}
