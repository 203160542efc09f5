package app.animation3;

/**
 * The animation task an AnimationState plays.
 */
public enum CameraXInitializer {
    INITIAL,
    PICTURE,
    MOVEMENT_LEFT,
    MOVEMENT_RIGHT,
    DONE
}
