// Stand-in for CameraX's CameraManagerCompatBaseImpl: the context and callback handler a camera manager is made with.
package w;

import android.content.Context;
import android.os.Handler;

public class d_2 {
    public final Context context;
    public final Handler handler;

    public d_2(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
