/*
 * Combines a saveable StateRegistry with a StateHolder. Registry calls go to a StateRegistryImpl
 * built from the given map and a KeyCallback over the parent registry, and per-key content goes to
 * the delegate holder e. Before b() produces the saved map, it removes the delegate's state for
 * every key held in the set f. e() composes the delegate's content for a key, attaches a
 * DisposableEffect keyed by that key, and registers y_2 kind 1 to rerun itself.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.v1_2;
import androidx.compose.runtime.w2_2;

import collect.HashSlotSet;
import collect.SetDefaults;

import content.ColorSpec;

import functions.Callback;
import functions.ValueCallback;

import java.util.Map;

import app.coroutine.DispatchingLambda;
import app.coroutine.KeyCallback;

import saveable.RegistryEntry;
import saveable.SaveableLocals;
import saveable.StateHolder;
import saveable.StateRegistry;
import saveable.StateRegistryImpl;

public final class y0_2 implements StateRegistry, StateHolder {
    public final StateHolder e;
    /**
     * Keys whose delegate state b() removes before saving; the set starts empty.
     */
    public final HashSlotSet f;
    public final StateRegistryImpl a;

    public y0_2(StateRegistry parent, Map map, StateHolder delegate) {
        KeyCallback keyCallback = new KeyCallback(parent, 8);
        w2_2 localRegistry = SaveableLocals.localRegistry;
        this.a = new StateRegistryImpl(map, keyCallback);
        this.e = delegate;
        HashSlotSet emptySet = SetDefaults.empty;
        this.f = new HashSlotSet();
    }

    @Override // saveable.StateRegistry
    public final boolean a(Object value) {
        return this.a.a(value);
    }

    @Override // saveable.StateRegistry
    public final Map b() {
        HashSlotSet slots = this.f;
        Object[] elements = slots.elements;
        long[] metadata = slots.metadata;
        // Metadata is read in groups of 8 slots. When metadata has fewer than 2 entries, lastGroup
        // is below 0 and no group is scanned.
        int lastGroup = metadata.length - 2;
        // Drop the state of every key still present in the set before saving
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slotBits = metadata[group];
                // The mask test lets through only groups with at least one full slot. Inside a
                // group, a low byte below 128 marks a full slot, and each 8-bit shift moves to the
                // next slot.
                if ((((~slotBits) << 7) & slotBits & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Every group scans 8 slots except the last one, where the shifted sign bit
                    // gives 7. With lastGroup 2, groups 0 and 1 scan 8 slots and group 2 scans 7,
                    // after which the loop ends.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((slotBits & 255) < 128) {
                            Object element = elements[(group << 3) + slot];
                            this.e.f(element);
                        }
                        slotBits >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return this.a.b();
    }

    @Override // saveable.StateRegistry
    public final RegistryEntry c(String key, Callback valueProvider) {
        return this.a.c(key, valueProvider);
    }

    @Override // saveable.StateRegistry
    public final Object d(String key) {
        return this.a.d(key);
    }

    @Override // saveable.StateHolder
    public final void e(Object key, ColorSpec content, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-858296452);
        int dirty;
        // Each argument sets its own dirty bits only when the caller did not already supply them.
        // Key, content and this are each compared with composer.changedInstance.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(this) ? 256 : 128;
        }
        // 147 covers the force bit 1 plus the unchanged bits 2, 16 and 128. Skipping is possible
        // only when dirty equals 146, meaning all three arguments are unchanged and no force was
        // requested. Only bits 2 to 64, the key and content bits, are passed to the delegate.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            this.e.e(key, content, composer, dirty & 126);
            boolean invalid = composer.changedInstance(this) | composer.changedInstance(key);
            Object disposable = composer.rememberedValue();
            // The disposable lambda is rebuilt when this holder or the key changes, or on first
            // composition when nothing has been remembered yet.
            if (invalid || disposable == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                disposable = new DispatchingLambda(this, 8, key);
                composer.updateRememberedValue(disposable);
            }
            androidx.compose.runtime.EffectsKt.DisposableEffect(key, (ValueCallback) disposable, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries the caller's original changed value, not dirty, so a
            // rerun recomputes the bits.
            scope.updateScope(new y_2(changed, 1, this, key, content));
        }
    }

    @Override // saveable.StateHolder
    public final void f(Object key) {
        this.e.f(key);
    }
}
