/*
 * Constant state with start and end 0, visibility 1000 ms, task PICTURE and no direction hint;
 * only visibility and task are held in fields. Both fields are fixed in the constructor, so every
 * instance equals every other and all share one hash. That hash also equals the one from
 * LightIssueOverExposed and LightIssueUneven, but equals rejects those through its instanceof
 * check, so sets and maps keep them apart.
 */
package app.animation3;

import np.a_2;

public final class LightIssueUnderExposed extends AnimationState {

  /**
   * Признак того что изображение недоэкспонировано
   *
   * @constructor Create empty Light issue under exposed
   */
  public LightIssueUnderExposed() {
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
    } else if (object instanceof LightIssueUnderExposed) {
      LightIssueUnderExposed other = (LightIssueUnderExposed) object;
      if (stateVisibilityMilliseconds == other.stateVisibilityMilliseconds
              && animationTask == other.animationTask
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // The constant start, end and false flag are folded in so the layout mirrors states that store
    // them.
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(0.0f, Float.hashCode(0.0f) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "LightIssueUnderExposed(start=0.0, end=0.0, stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
}
