// Stand-in for CameraX SurfaceProcessorNode's output callback (an R8-merged FutureCallback with a kind): hands the output to the node's processor.
package support;

import android.util.Log;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceProcessor;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import app.compat.MultiHolder;

public class LinkCallback implements FutureCallback<SurfaceOutput> {
    private final Object owner;
    private final int kind;
    private final Object edge;

    public LinkCallback(Object owner, int kind, Object edge) {
        this.owner = owner;
        this.kind = kind;
        this.edge = edge;
    }

    /**
     * CameraX's callback null-checks output and catches only ProcessingException; this one skips
     * the check and catches any Exception.
     */
    @Override
    public void onSuccess(SurfaceOutput output) {
        MultiHolder node = (MultiHolder) owner;
        Object processor = node.slotA instanceof SurfaceProcessor ? node.slotA : node.slotF;
        try {
            ((SurfaceProcessor) processor).onOutputSurface(output);
        } catch (Exception e) {
            Log.e("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("SurfaceProcessorNode", "Downstream node failed to provide Surface.", t);
    }
}
