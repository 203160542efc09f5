// Stand-in for the selverel makeup kit's camera settings (SDK can't be had): which camera and whether it focuses continuously.
package com.selverel.mfecommon.camera;

public class MFEAndroidCameraParameters {
    private boolean continuousAutoFocusOn;
    private boolean frontCamera;

    public boolean isContinuousAutoFocusOn() {
        return continuousAutoFocusOn;
    }

    public void setContinuousAutoFocusOn(boolean on) {
        this.continuousAutoFocusOn = on;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }
}
