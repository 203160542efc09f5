/*
 * Continuation for ZenvotoUpdateDeviceWorker.doWork that keeps the latest result and a label. On
 * resumption it stores the result and sets label's sign bit, so label 2 reads as Integer.MIN_VALUE
 * + 2. It then calls doWork again.
 */
package app.push4;

import com.talsarex.push.preferences.ZenvotoUpdateDeviceWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ZenvotoUpdateDeviceWorker worker;

    public WorkerContinuation(ZenvotoUpdateDeviceWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
