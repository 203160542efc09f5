package app.gesture;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * Written from its one use (GestureDefaults.DEFAULT_FLING_SPEC): the spec that keeps all of
 * BringIntoViewSpec's defaults.
 */
public final class DefaultFlingSpec implements BringIntoViewSpec {
}
