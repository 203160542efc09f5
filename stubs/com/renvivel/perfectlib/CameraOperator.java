// Missing com.renvivel SDK interface: a camera-driven feature (SkinCare, SkinEmulation) that the SDK's
// camera feeds with the camera's set-up and each preview buffer.
package com.renvivel.perfectlib;

public interface CameraOperator {
    void onCameraOpened(boolean isFrontCamera, int width, int height, int cameraOrientation);

    void sendCameraBuffer(CameraFrame frame);
}
