// Stand-in for CameraX's SupportedSurfaceCombination of one camera: hands on to the real Camera2DeviceSurfaceManager for that camera id.
package v;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;

import java.util.Collections;

public final class p0_2 {
    public final String cameraId;
    public final Camera2DeviceSurfaceManager surfaceManager;

    public p0_2(Context context, String cameraId, w.c_2 cameraManager, Object profileLock) throws CameraUnavailableException {
        this.cameraId = cameraId;
        this.surfaceManager = new Camera2DeviceSurfaceManager(context, cameraManager.compat, Collections.singleton(cameraId));
    }
}
