/*
 * Continuation for GetLaunchArgsFromEnvUseCase.invoke that keeps a locale, a string, the latest
 * result and a label between resumptions.
 */
package app.coroutine3;

import com.talsarex.base.locale.AppLocale;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocaleContinuation extends ContinuationImpl {

    public AppLocale locale;
    public String value;
    public Object result;
    public int label;
    public final GetLaunchArgsFromEnvUseCase handler;

    public LocaleContinuation(GetLaunchArgsFromEnvUseCase handler, ContinuationImpl completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the low bits, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.handler.invoke(null, null, this);
    }
}
