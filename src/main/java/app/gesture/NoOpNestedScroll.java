/*
 * Coroutine context element that reports a motion duration scale. DraggableStateImpl adds it to
 * the context of each drag.
 */
package app.gesture;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.MotionDurationScale;

/**
 * Motion duration scale of 1. Fold, lookup and plus go through the coroutine context element defaults.
 */
public final class NoOpNestedScroll implements MotionDurationScale {
    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
