package app.animation3;

/**
 * One step of the face-scan guide animation: the animation's start and end progress, how long the
 * step stays visible, and whether a direction hint is shown.
 */
public abstract class AnimationState {
    public abstract float getStart();

    public abstract float getEnd();

    public abstract long getStateVisibilityMilliseconds();

    public abstract boolean getShowDirectionIndication();
}
