// Stand-in for the Firebase cloud-messaging Rpc's internal reply continuation (package-private): a reply that still asks for the messenger gives null, any other is handed on.
package cq;

import android.os.Bundle;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class RpcContinuations {
    public static final SuccessContinuation<Bundle, Bundle> DEFAULT =
            bundle -> Tasks.forResult(bundle != null && bundle.containsKey("google.messenger") ? null : bundle);

    private RpcContinuations() {
    }
}
