package app.push4;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;

public final class ZenvotoUpdateContinuation extends my.c_2 {

    public ZenvotoUpdateDeviceRequestBody requestBody;
    public Object result;
    public int label;
    public final ZenvotoPushInformationRepository service;

    public ZenvotoUpdateContinuation(ZenvotoPushInformationRepository service, my.c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, then calls sendPushInformation with null and this
        // object. requestBody is left as it was.
        this.label |= Integer.MIN_VALUE;
        return this.service.sendPushInformation(null, this);
    }
}
