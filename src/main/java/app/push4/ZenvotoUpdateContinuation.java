/*
 * Continuation for ZenvotoPushInformationRepository.sendPushInformation that keeps a request body,
 * the latest result and a label across suspensions. Each resumption stores the result, sets
 * label's sign bit and calls sendPushInformation again with null and itself.
 */
package app.push4;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZenvotoUpdateContinuation extends ContinuationImpl {

    public ZenvotoUpdateDeviceRequestBody requestBody;
    public Object result;
    public int label;
    public final ZenvotoPushInformationRepository service;

    public ZenvotoUpdateContinuation(ZenvotoPushInformationRepository service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.sendPushInformation(null, this);
    }
}
