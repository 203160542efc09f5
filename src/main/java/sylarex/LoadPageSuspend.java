/*
 * Coroutine body that reports a Page to a Tracker; kind, fixed by which constructor ran, chooses
 * whether an UnknownErrorPage is skipped. Both paths finish in one step without suspending, so
 * invoke and invokeSuspend return Unit right away.
 */
package sylarex;

import app.datalayer.Page;
import app.datalayer.Tracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 from the (Page, Tracker) constructor, 1 from the (Tracker, Page) constructor; argument
     * order alone picks the kind.
     */
    public final int kind;
    public final Tracker sink;
    public final Page page;
    /**
     * Rebuilds a copy with the same kind by calling the constructor whose argument order matches
     * it; the incoming value is not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new LoadPageSuspend(page, sink, continuation);

            default:
                return new LoadPageSuspend(sink, page, continuation);
        }
    }

    /**
     * Each branch makes a fresh instance through create and runs its body at once, so the same
     * lambda can be launched more than once.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                LoadPageSuspend loadPageSuspend = (LoadPageSuspend) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                loadPageSuspend.invokeSuspend(unit);
                return unit;
            default:
                LoadPageSuspend loadPageSuspend2 = (LoadPageSuspend) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                loadPageSuspend2.invokeSuspend(unit2);
                return unit2;
        }
    }

    public LoadPageSuspend(Tracker tracker, Page page, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.page = page;
        this.sink = tracker;
    }

    public LoadPageSuspend(Page page, Tracker tracker, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.page = page;
        this.sink = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Page page = this.page;
        Tracker tracker = this.sink;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failed Result, before any tracking
                // happens.
                ResultKt.throwOnFailure(obj);
                // Kind 0 skips any UnknownErrorPage; every other page, LoadingPage included, is
                // tracked.
                if (!(page instanceof UnknownErrorPage)) {
                    tracker.track(page);
                }
                break;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                tracker.track(page);
                break;
        }
        return unit;
    }
}
