// Stand-in for the com.zenvoto SDK facade's calls the app makes under this name (the SDK can't be had): its push API and its Mobile Engage API.
package coroutine;

import com.zenvoto.mobileengage.MobileEngageApi;
import pushsdk.PushSdk;
import pushsdkinternal.PushDependencyContainer;

public final class ViewModelOwnerUtils {
    private ViewModelOwnerUtils() {
    }

    public static al.d_2.Push push() {
        return al.d_2.K();
    }

    /** Fails when PushSdk.setup has not run yet, as the SDK does. */
    public static MobileEngageApi mobileEngageApi() {
        PushDependencyContainer container = PushSdk.INSTANCE.getContainer();
        if (container == null) {
            throw new IllegalStateException("Zenvoto SDK is not set up");
        }
        return container.getMobileEngage();
    }
}
