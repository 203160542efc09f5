/*
 * Animation state whose only variable part is the CameraXInitializer task passed to the
 * constructor. Start, end and visibility are all zero and the direction hint is off. Equality and
 * hashing depend on the task alone, since the other values are the same constants for every
 * instance.
 */
package app.animation3;

import np.a_2;

public final class AnimationRepeatPause extends AnimationState {

  /**
   * Признак того что нужно показать паузу перед повторением анимации
   *
   * @param animationTask задача анимации
   */
  public AnimationRepeatPause(CameraXInitializer animationTask) {
    super();
    this.animationTask = animationTask;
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
    } else if (object instanceof AnimationRepeatPause) {
      AnimationRepeatPause other = (AnimationRepeatPause) object;
      // The task is compared by reference, so only the identical CameraXInitializer instance
      // matches.
      if (animationTask == other.animationTask) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // The task must not be null, because this calls its hashCode.
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(0L, a_2.g(0.0f, Float.hashCode(0.0f) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "AnimationRepeatPause(start=0.0, end=0.0, stateVisibilityMilliseconds=0, animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final CameraXInitializer animationTask;
}
