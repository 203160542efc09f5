package app.skin2

/** Which way the face is turned, classified from the head yaw (FaceYawClassifier). */
enum class FaceOrientation {
    FACE_FRONT,
    FACE_LEFT,
    FACE_RIGHT,
    UNDEFINED,
}
