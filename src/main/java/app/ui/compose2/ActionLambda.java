/*
 * Invoked with a composer, it forwards its captured values to LookItem, ConcernFilterChip or
 * WishlistToggle, choosing by kind, and returns Unit. The second invoke argument is ignored, and
 * no constructor keeps its changed parameter.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.zenmetor.SylaRexKt;

import app.utils2.Utils;

import androidx.compose.ui.focus.FocusRequester;

import app.product3.Look;

import androidx.compose.ui.graphics.Color;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

/**
 * Three call shapes share one class. kind is set only by the constructors: 0 for a Look, 1 for a
 * String label, 2 for an Modifier modifier. The meaning of item, detail and action depends on kind.
 */
public final class ActionLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final Object detail;
    /**
     * Always passed as the second argument of the target composable, whose meaning there depends
     * on that composable.
     */
    public final boolean firstFlag;
    public final Function action;
    /**
     * Passed after the click handler in kinds 0 and 1, and directly after firstFlag in kind 2.
     */
    public final boolean secondFlag;

    /**
     * Kind 1 constructor: item holds the chip label and detail holds its Color.
     */
    public ActionLambda(String item, Color detail, boolean firstFlag, Function0 action, boolean secondFlag, int changed) {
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
                Function0 onClick = (Function0) this.action;
                // In kind 0, detail holds a FocusRequester, given to LookItem as its fifth
                // argument.
                FocusRequester style = (FocusRequester) this.detail;
                Composer composer = (Composer) obj;
                // The caller's changed bits are not kept; only the low bit is set before
                // updateChangedFlags.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LookSelectionScreenKt.LookItem(look, firstFlag, onClick, secondFlag, style, composer, changed);
                break;
            }
            case 1: {
                String label = (String) this.item;
                Color colors = (Color) this.detail;
                Function0 onClick2 = (Function0) this.action;
                Composer composer2 = (Composer) obj;
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SylaRexKt.ConcernFilterChip(label, colors, firstFlag, onClick2, secondFlag, composer2, changed2);
                break;
            }
            default: {
                Modifier modifier = (Modifier) this.item;
                // In kind 2, action and detail are both Function1 handlers, passed to
                // WishlistToggle in that order after the two flags.
                Function1 onFirstChange = (Function1) this.action;
                Function1 onSecondChange = (Function1) this.detail;
                Composer composer3 = (Composer) obj;
                // Unlike the other branches, this passes updateChangedFlags(24577) rather than
                // updateChangedFlags(1).
                int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
                Utils.WishlistToggle(modifier, firstFlag, secondFlag, onFirstChange, onSecondChange, composer3, changed3);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 2 constructor: item is the Modifier, and both handlers are Function1.
     */
    public ActionLambda(Modifier item, boolean firstFlag, boolean secondFlag, Function1 action, Function1 detail, int changed) {
        this.kind = 2;
        this.item = item;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
        this.detail = detail;
    }

    /**
     * Kind 0 constructor: item is the Look and detail the FocusRequester.
     */
    public ActionLambda(Look item, boolean firstFlag, Function0 action, boolean secondFlag, FocusRequester detail, int changed) {
        this.kind = 0;
        this.item = item;
        this.firstFlag = firstFlag;
        this.action = action;
        this.secondFlag = secondFlag;
        this.detail = detail;
    }
}
