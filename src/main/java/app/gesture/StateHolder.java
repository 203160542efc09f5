/*
 * Modifier node that tracks whether a drag is in progress and hands out one shared saver key.
 */
package app.gesture;

import keys.SaverKey;
import node.SaverProvider;
import app.deeplink.ModifierNodeBase;

public final class StateHolder extends ModifierNodeBase implements SaverProvider {
    public static final SaverKey DEFAULT_SAVER = new SaverKey(9);
    public boolean isDragging;

    @Override
    public final Object getSaver() {
        // Every node returns the same static instance, not a new key per node.
        return DEFAULT_SAVER;
    }
}
