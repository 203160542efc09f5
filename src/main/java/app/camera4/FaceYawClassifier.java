/*
 * Buckets a yaw value into a face orientation: -5 to 5 inclusive is front, above 17 is left, below
 * -17 is right, and values in between are undefined.
 */
package app.camera4;

import app.skin2.FaceOrientation;

public final class FaceYawClassifier {
    public static final ConfigurationCallable Companion = new ConfigurationCallable();

    public static FaceOrientation classify(float f) {
        return (f >= -5.0f && f <= 5.0f) ? FaceOrientation.FACE_FRONT : f > 17.0f ? FaceOrientation.FACE_LEFT : f < -17.0f ? FaceOrientation.FACE_RIGHT : FaceOrientation.UNDEFINED;
    }
}
