/*
 * Fixed initial state: start, end and visibility are zero, the direction hint is off and the task
 * is INITIAL. Only the task is stored, so equals compares it alone and hashCode folds it in with
 * the constant values. All instances are equal and hash alike.
 */
package app.animation3;

import np.a_2;

public final class InitialWithoutDirection extends AnimationState {

  /**
   * Начальное состояние анимации без указания направления
   *
   * @constructor Create empty Initial without direction
   */
  public InitialWithoutDirection() {
    super();
    this.animationTask = CameraXInitializer.INITIAL;
  }

  @Override public float getStart() {
    return 0.0f;
  }

  @Override public float getEnd() {
    return 0.0f;
  }

  @Override public long getStateVisibilityMilliseconds() {
    return 0L;
  }

  @Override public boolean getShowDirectionIndication() { return false; }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof InitialWithoutDirection) {
      InitialWithoutDirection other = (InitialWithoutDirection) object;
      // The task is compared by reference. Every instance holds the same INITIAL constant, so this
      // always holds for two InitialWithoutDirection objects.
      if (animationTask == other.animationTask) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(0L, a_2.g(0.0f, Float.hashCode(0.0f) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "InitialWithoutDirection(start=0.0, end=0.0, stateVisibilityMilliseconds=0, animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final CameraXInitializer animationTask;
}
