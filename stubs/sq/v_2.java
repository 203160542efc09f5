// Stand-in for Play services' IGoogleLocationManagerService proxy.
package sq;

import android.os.IBinder;

public class v_2 extends pq.a_2 {
    public v_2(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
