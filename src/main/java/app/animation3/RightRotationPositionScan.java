/*
 * Fixed scan state for MOVEMENT_RIGHT covering 0.8 to 1 over 1000 ms, with no direction hint.
 * Start, end, visibility and task are fields set by the constructor; equals compares them,
 * hashCode hashes them and toString prints them, while the hint is a constant false. All instances
 * are therefore equal. Its span ends at 1, the value AnimationProcessFinished uses for both start
 * and end.
 */
package app.animation3;

import np.a_2;

public final class RightRotationPositionScan extends AnimationState {

  /**
   * Признак сканирования позиции с поворотом вправо
   *
   * @constructor Create empty Right rotation position scan
   */
  public RightRotationPositionScan() {
    super();
    this.start = 0.8f;
    // The int literal 1 widens to 1.0f, which toString prints as 1.0.
    this.end = 1;
    this.stateVisibilityMilliseconds = 1000;
    this.animationTask = CameraXInitializer.MOVEMENT_RIGHT;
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
    } else if (object instanceof RightRotationPositionScan) {
      RightRotationPositionScan other = (RightRotationPositionScan) object;
      // Float.compare: NaN equals NaN, and 0.0 differs from -0.0.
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
    return "RightRotationPositionScan(start=" + start + ", end=" + end + ", stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final float start;
  public final float end;
  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
}
