/*
 * Fixed state with start and end 0, 1000 ms visibility, the PICTURE task and no direction hint; of
 * these, only visibility and task are stored. The constructor sets both, so all instances are
 * equal. Its hash matches IssueToClose and the LightIssue states exactly. Only the instanceof
 * check in equals keeps them distinct, so hashed collections still separate them.
 */
package app.animation3;

import np.a_2;

public final class IssueToFar extends AnimationState {

  /**
   * Признак того что объект слишком далеко
   *
   * @constructor Create empty Issue to far
   */
  public IssueToFar() {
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
    } else if (object instanceof IssueToFar) {
      IssueToFar other = (IssueToFar) object;
      // Visibility is compared as a long value and the task by reference.
      if (stateVisibilityMilliseconds == other.stateVisibilityMilliseconds
              && animationTask == other.animationTask
      ) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    return Boolean.hashCode(false) + (animationTask.hashCode() + a_2.k(stateVisibilityMilliseconds, a_2.g(0.0f, Float.hashCode(0.0f) * 31, 31), 31)) * 31;
  }

  public String toString() {
    return "IssueToFar(start=0.0, end=0.0, stateVisibilityMilliseconds=" + stateVisibilityMilliseconds + ", animationTask=" + animationTask + ", showDirectionIndication=false)";
  }

  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
}
