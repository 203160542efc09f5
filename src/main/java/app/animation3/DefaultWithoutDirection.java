/*
 * Configurable animation state: each value the AnimationState getters return comes from a
 * constructor argument, unlike the sibling states, which fix theirs. The no-argument constructor
 * gives start 0, end 0, 1000 ms visibility, the INITIAL task and no direction hint. equals checks
 * the five fields one by one and returns on the first difference. hashCode mixes the same five
 * fields, so equal objects hash alike.
 */
package app.animation3;

import np.a_2;

public final class DefaultWithoutDirection extends AnimationState {

  /**
   * Признак того что нужно просто анимировать кадр без указания направления
   *
   * @param start начальное значение
   * @param end конечное значение
   * @param stateVisibilityMilliseconds продолжительность подсказки
   * @param animationTask конкретная задача по анимации
   * @param showDirectionIndication показывать ли указание направления
   */
  public DefaultWithoutDirection(float start, float end, long stateVisibilityMilliseconds, CameraXInitializer animationTask, boolean showDirectionIndication) {
    this.start = start;
    this.end = end;
    this.stateVisibilityMilliseconds = stateVisibilityMilliseconds;
    this.animationTask = animationTask;
    this.showDirectionIndication = showDirectionIndication;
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
    } else if (!(object instanceof DefaultWithoutDirection)) {
      return false;
    } else {
       DefaultWithoutDirection other = (DefaultWithoutDirection) object;
      // Float.compare is used instead of != on floats. This makes NaN equal to NaN and keeps 0.0
      // and -0.0 apart, in step with Float.hashCode.
      if (Float.compare(start, other.start) != 0) {
        return false;
      } else if (Float.compare(end, other.end) != 0) {
        return false;
      } else if (stateVisibilityMilliseconds != other.stateVisibilityMilliseconds) {
        return false;
      } else if (animationTask != other.animationTask) {
        return false;
      } else {
        return showDirectionIndication == other.showDirectionIndication;
      }
    }
  }

  public int hashCode() {
    // Start, end and visibility are combined through the a_2 calls. That result plus the task's
    // hash is multiplied by 31, then Boolean.hashCode of the flag is added, which is 1231 for true
    // and 1237 for false.
    return (((a_2.k(stateVisibilityMilliseconds, a_2.g(end, Float.hashCode(start) * 31, 31), 31) + animationTask.hashCode()) * 31) + Boolean.hashCode(showDirectionIndication));
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("DefaultWithoutDirection(start=");
    sb.append(start);
    sb.append(", end=");
    sb.append(end);
    sb.append(", stateVisibilityMilliseconds=");
    sb.append(stateVisibilityMilliseconds);
    sb.append(", animationTask=");
    sb.append(animationTask);
    sb.append(", showDirectionIndication=");
    sb.append(showDirectionIndication);
    sb.append(")");
    return sb.toString();
  }

  public final float start;
  public final float end;
  public final long stateVisibilityMilliseconds;
  public final CameraXInitializer animationTask;
  public final boolean showDirectionIndication;

  public DefaultWithoutDirection() {
    this(0.0f, 0.0f, 1000L,CameraXInitializer.INITIAL, false);
  }
}
