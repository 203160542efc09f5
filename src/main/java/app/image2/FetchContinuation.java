/*
 * Keeps the state of one suspended ResultConsumer.fetch call: spilled locals, the resume value and
 * the label. On resume, invokeSuspend stores the value, sets the sign bit of label to mark the
 * frame as resuming rather than new, and calls fetch again with this frame.
 */
package app.image2;

import app.fetch.FetchState;
import app.frames.SuspendFrame;

public final class FetchContinuation extends SuspendFrame {
    public ResultConsumer spilledConsumer;
    public FetchState spilledState;
    public Object spilledValue;
    public Object result;
    public final ResultConsumer consumer;
    public int label;

    public FetchContinuation(ResultConsumer resultConsumer, SuspendFrame frame) {
        super(frame);
        this.consumer = resultConsumer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.consumer.fetch(this);
    }
}
