// Stand-in for CameraX's CameraManagerCompatApi30Impl (API 30+, concurrent cameras).
package w;

import android.content.Context;
import android.os.Handler;

public class e_2 extends d_2 {
    public e_2(Context context, Handler handler) {
        super(context, handler);
    }
}
