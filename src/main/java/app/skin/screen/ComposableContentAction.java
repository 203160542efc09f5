package app.skin.screen;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.s_2;

import app.modifier.Modifier2;
import app.util2.AppUtils;

import fy.z_2;

import ty.c_2;
import ty.e_2;

/**
 * Kind 0 expects a c_2 as content, any other kind a Modifier2; a mismatch throws
 * ClassCastException on invoke.
 */
public final class ComposableContentAction implements e_2 {
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final int changedFlags;

    public ComposableContentAction(Object content, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
                c_2 content = (c_2) this.content;
                s_2 composer = (s_2) composerValue;
                ((Integer) changedValue).intValue();
                // The lowest bit is always set first: changedFlags 4 becomes 5, an odd value stays
                // the same.
                int changed = b_2.C(this.changedFlags | 1);
                com.google.common.util.concurrent.a_2.h(content, this.enabled, composer, changed);
                break;
            default:
                Modifier2 content2 = (Modifier2) this.content;
                s_2 composer2 = (s_2) composerValue;
                ((Integer) changedValue).intValue();
                int changed2 = b_2.C(this.changedFlags | 1);
                AppUtils.toggleContent(content2, this.enabled, composer2, changed2);
                break;
        }
        return z_2.a;
    }
}
