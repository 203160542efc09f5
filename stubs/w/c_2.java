// Stand-in for CameraX's CameraManagerCompat built from an impl: hands on to the real CameraManagerCompat (it picks the impl by API level itself).
package w;

import androidx.camera.camera2.internal.compat.CameraManagerCompat;

public final class c_2 {
    public final CameraManagerCompat compat;

    public c_2(d_2 impl) {
        compat = impl.handler == null
                ? CameraManagerCompat.from(impl.context)
                : CameraManagerCompat.from(impl.context, impl.handler);
    }
}
