package app.gesture;

import contexts.ViewModelResolver;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import app.deeplink.ContextElement;

/**
 * Coroutine context element with a scale of 1. Fold, lookup and plus go through shared helpers.
 */
public final class NoOpNestedScroll implements ContextElement {
    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return ViewModelResolver.getElement(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return ViewModelResolver.minusElement(this, key);
    }

    @Override
    public final float scale() {
        // A scale of 1 leaves values unscaled.
        return 1.0f;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ViewModelResolver.plusElement(this, coroutineContext);
    }
}
