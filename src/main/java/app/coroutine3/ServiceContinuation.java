/*
 * Continuation for CmdLineLaunchHandler.handleCommandLine. invokeSuspend stores the incoming
 * result, sets the sign bit of label while keeping its low bits, and calls handleCommandLine again
 * with null and itself.
 */
package app.coroutine3;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final CmdLineLaunchHandler service;

    public ServiceContinuation(CmdLineLaunchHandler service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.handleCommandLine(null, this);
    }
}
