/*
 * Constant animation state: start and end are both 1, visibility is 0 ms, the task is DONE and the
 * direction hint is off. The getters return these fields or constants, and equals, hashCode and
 * toString cover the same five values. Because the constructor fixes every stored field, any two
 * instances compare equal.
 */
package app.animation3;

import np.a_2;

public final class AnimationProcessFinished extends AnimationState {

  public AnimationProcessFinished() {
    super();
    this.start = 1;
    this.end = 1;
    this.animationTask = CameraXInitializer.DONE;
  }

  @Override public float getStart() {
    return start;
  }

  @Override public float getEnd() {
    return end;
  }

  @Override public long getStateVisibilityMilliseconds() {
    return 0L;
  }

  @Override public boolean getShowDirectionIndication() { return false; }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof AnimationProcessFinished) {
      AnimationProcessFinished other = (AnimationProcessFinished) object;
      // Float.compare treats NaN as equal to itself and keeps 0.0 apart from -0.0, which matches
      // the Float.hashCode used in hashCode.
      if (Float.compare(start, other.start) == 0
              && Float.compare(end, other.end) == 0
              && animationTask == other.animationTask
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(0L, a_2.g(end, Float.hashCode(start) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "AnimationProcessFinished(start=" + start + ", end=" + end + ", stateVisibilityMilliseconds=0, animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final float start;
  public final float end;
  public final CameraXInitializer animationTask;
}
