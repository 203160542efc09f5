/*
 * Fixed countdown state: start and end are 0, visibility is 1000 ms, the task is PICTURE and the
 * direction hint is off. Only visibility and task are stored; the other values are constants in
 * the getters and in toString. Both stored values are set in the no-argument constructor, so every
 * instance equals every other.
 */
package app.animation3;

import np.a_2;

public final class DefaultWithoutDirectionCountdown extends AnimationState {

  /**
   * Признак того что нужно показать обратный отсчет анимации без указателей перемещения
   *
   * @constructor Create empty Default without direction countdown
   */
  public DefaultWithoutDirectionCountdown() {
    super();
    this.stateVisibilityMilliseconds = 1000;
    this.animationTask = CameraXInitializer.PICTURE;
  }

  @Override public float getStart() {
    return 0.0f;
  }

  @Override public float getEnd() {
    return 0.0f;
  }

  @Override public long getStateVisibilityMilliseconds() {
    return stateVisibilityMilliseconds;
  }

  @Override public boolean getShowDirectionIndication() { return false; }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof DefaultWithoutDirectionCountdown) {
       DefaultWithoutDirectionCountdown other = (DefaultWithoutDirectionCountdown) object;
      if (stateVisibilityMilliseconds == other.stateVisibilityMilliseconds
              && animationTask == other.animationTask
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // The constant zeros and false are folded in the same layout as states that store those
    // values, so the hash has the same five-value shape across states.
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(0.0f, Float.hashCode(0.0f) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "DefaultWithoutDirectionCountdown(start=0.0, end=0.0, stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
}
