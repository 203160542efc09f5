// Stand-in for Play services' location client: its service is the location manager proxy.
package sq;

import android.os.IBinder;

public class g_2 extends gq.f_2 {
    @Override
    protected Object createService(IBinder binder) {
        return new v_2(binder);
    }
}
