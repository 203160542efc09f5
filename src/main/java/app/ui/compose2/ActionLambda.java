package app.ui.compose2;

import androidx.compose.runtime.s_2;

import fy.z_2;

import app.zenmetor.SylaRexKt;

import app.utils2.Utils;

import w2.r_2;

import app.product3.Look;

import y2.p_2;

/**
 * Three call shapes share one class. kind is set only by the constructors: 0 for a Look, 1 for a
 * String label, 2 for an r2.s_2 modifier. The meaning of item, detail and action depends on kind.
 */
public final class ActionLambda implements ty.e_2 {
    public final int kind;
    public final Object item;
    public final Object detail;
    public final boolean firstFlag;
    public final fy.e_2 action;
    public final boolean secondFlag;

    /**
     * Sets kind 1. changed is not stored; every branch passes a fixed value instead.
     */
    public ActionLambda(String item, p_2 detail, boolean firstFlag, ty.a_2 action, boolean secondFlag, int changed) {
        this.kind = 1;
        this.item = item;
        this.detail = detail;
        this.firstFlag = firstFlag;
        this.action = action;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Look look = (Look) this.item;
                ty.a_2 onClick = (ty.a_2) this.action;
                r_2 style = (r_2) this.detail;
                s_2 composer = (s_2) obj;
                int changed = androidx.compose.runtime.b_2.C(1);
                LookSelectionScreenKt.LookItem(look, firstFlag, onClick, secondFlag, style, composer, changed);
                break;
            }
            case 1: {
                String label = (String) this.item;
                p_2 colors = (p_2) this.detail;
                ty.a_2 onClick2 = (ty.a_2) this.action;
                s_2 composer2 = (s_2) obj;
                int changed2 = androidx.compose.runtime.b_2.C(1);
                SylaRexKt.ConcernFilterChip(label, colors, firstFlag, onClick2, secondFlag, composer2, changed2);
                break;
            }
            // Only kind 2 reaches this branch. action carries the first change callback and detail
            // the second, which is the reverse of how the other kinds use detail.
            default: {
                r2.s_2 modifier = (r2.s_2) this.item;
                ty.c_2 onFirstChange = (ty.c_2) this.action;
                ty.c_2 onSecondChange = (ty.c_2) this.detail;
                s_2 composer3 = (s_2) obj;
                // Unlike the other branches, this passes C(24577) rather than C(1).
                int changed3 = androidx.compose.runtime.b_2.C(24577);
                Utils.WishlistToggle(modifier, firstFlag, secondFlag, onFirstChange, onSecondChange, composer3, changed3);
                break;
            }
        }
        return z_2.a;
    }

    public ActionLambda(r2.s_2 item, boolean firstFlag, boolean secondFlag, ty.c_2 action, ty.c_2 detail, int changed) {
        this.kind = 2;
        this.item = item;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
        this.detail = detail;
    }

    public ActionLambda(Look item, boolean firstFlag, ty.a_2 action, boolean secondFlag, r_2 detail, int changed) {
        this.kind = 0;
        this.item = item;
        this.firstFlag = firstFlag;
        this.action = action;
        this.secondFlag = secondFlag;
        this.detail = detail;
    }
}
