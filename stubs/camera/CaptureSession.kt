// Stand-in for CameraX camera2's package-private CaptureSession, as the camera's released-session map keys it.
package camera

class CaptureSession
