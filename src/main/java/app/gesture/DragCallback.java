/*
 * Turns a raw drag delta into an update, choosing the route by kind and casting the owner to
 * match. Kind 0 forwards the delta to a value callback. Kind 1 converts it through a scroll host
 * and dispatches the scroll. Any other kind moves an anchored offset state and keeps it within the
 * anchors.
 */
package app.gesture;

import collections.ListUtils;
import app.compat.MultiHolder;
import events.EventBuilder;
import functions.ValueCallback;
import holders.BuilderHolder;
import hosts.ScrollHost;
import app.util2.AppUtils;
import scrolling.ScrollTarget;

public final class DragCallback {
    /**
     * kind picks the branch in onDelta, and owner must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object owner;

    public DragCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    public final void onDelta(float f) {
        switch (this.kind) {
            case 0:
                ((ValueCallback) ((MultiHolder) this.owner).slotA).onValue(f);
                return;
            case 1:
                ScrollHost scrollHost = (ScrollHost) this.owner;
                // The host turns the delta into an offset before it reaches the target, so the
                // target receives computeOffset(f), not f.
                ScrollTarget.dispatchScroll((ScrollTarget) scrollHost.target, scrollHost.computeOffset(f));
                return;
            default:
                EventBuilder eventBuilder = (EventBuilder) this.owner;
                BuilderHolder builderHolder = (BuilderHolder) eventBuilder.holder;
                androidx.compose.runtime.MutableFloatState offsetState = (androidx.compose.runtime.MutableFloatState) eventBuilder.offsetState;
                // A NaN offset counts as 0. For example, NaN plus 30 gives 30.
                float f2 = (Float.isNaN(offsetState.getFloatValue()) ? 0.0f : offsetState.getFloatValue()) + f;
                // The bounds are the smallest and largest anchor positions. When there are no
                // anchors, minOrNull and maxOrNull give null, so each bound becomes NaN.
                Float f3 = ListUtils.minOrNull((Iterable) eventBuilder.getAnchors().positions.values());
                float lower = f3 != null ? f3.floatValue() : Float.NaN;
                Float f4 = ListUtils.maxOrNull((Iterable) eventBuilder.getAnchors().positions.values());
                // Example: anchors {0, 200}, offset 190 and delta 30 give 220, which is clamped to
                // 200.
                float coerceInFloat = AppUtils.coerceInFloat(f2, lower, f4 != null ? f4.floatValue() : Float.NaN);
                // The result goes to the builder the holder refers to, not to the eventBuilder
                // read above. Velocity is reset to 0 because this is a direct drag, not a fling.
                EventBuilder eventBuilder2 = builderHolder.builder;
                ((androidx.compose.runtime.MutableFloatState) eventBuilder2.offsetState).setFloatValue(coerceInFloat);
                ((androidx.compose.runtime.MutableFloatState) eventBuilder2.velocityState).setFloatValue(0.0f);
                return;
        }
    }
}
