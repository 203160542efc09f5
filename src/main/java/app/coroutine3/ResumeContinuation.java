package app.coroutine3;

import autofill.ComponentHolder;

/**
 * Holds the resume state for containsAsync on the given handler.
 */
public final class ResumeContinuation extends my.c_2 {

    public String value;
    public Object result;
    public int label;
    public final ComponentHolder handler;

    public ResumeContinuation(ComponentHolder handler, my.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, keeping its low bits, then calls containsAsync again
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.handler.containsAsync(null, this);
    }
}
