// Missing com.renvivel SDK helper (an outlined name): turns the init response body into an
// InitResponse.
package converter;

import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.requests.SdkInitRequests;

public final class SkinCareTaskAction implements ResponseConverter<InitResponse> {
    @Override
    public InitResponse convert(String src) {
        return SdkInitRequests.toInitResponse(src);
    }
}
