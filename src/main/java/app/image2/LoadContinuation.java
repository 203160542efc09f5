/*
 * Frame for a suspended ResultConsumer.load call; on resume it stores the value, flags label's
 * sign bit as resuming and re-enters load with a null first argument.
 */
package app.image2;

import app.frames.SuspendFrame;

public final class LoadContinuation extends SuspendFrame {
    public Object result;
    public final ResultConsumer consumer;
    public int label;

    public LoadContinuation(ResultConsumer resultConsumer, SuspendFrame frame) {
        super(frame);
        this.consumer = resultConsumer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.consumer.load(null, this);
    }
}
