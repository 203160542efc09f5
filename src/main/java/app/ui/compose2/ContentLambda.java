/*
 * Holds the arguments of one of two screen composables and replays them when Compose calls invoke
 * with a composer. Kind 0 calls LookSelectionScreen and kind 1 calls ProductVariantsContent.
 * Several fields have broad types because the two kinds store different things in state, onEvent,
 * onSecondEvent and extra. Each cast in invoke therefore depends on the constructor that set kind,
 * and the second invoke argument is ignored.
 */
package app.ui.compose2;

import app.seldaro.ui.SeldaRoComposables;

import kotlin.Unit;

import discover.LooksUiState;
import discover.ProductVariantsUiState;

import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class ContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for looks, 1 for product variants; invoke treats any value
     * other than 0 as kind 1.
     */
    public final int kind;
    /**
     * Holds a LooksUiState in kind 0 and a ProductVariantsUiState in kind 1.
     */
    public final Object state;
    /**
     * Holds a Function1 in kind 0 and a Function2 in kind 1.
     */
    public final Function onEvent;
    public final Modifier modifier;
    public final Function0 onFirstAction;
    /**
     * Holds a Function1 event handler in kind 0 and a Function0 action in kind 1.
     */
    public final Function onSecondEvent;
    public final boolean flag;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    /**
     * Holds a Flow in kind 0 and a Function0 action in kind 1.
     */
    public final Object extra;
    public final Function0 onFourthAction;

    /**
     * Sets kind 0 for the look selection screen. The changed argument is not stored; invoke always
     * passes updateChangedFlags(1) instead.
     */
    public ContentLambda(LooksUiState state, Function1 onEvent, Modifier modifier, Function0 onFirstAction, Function1 onSecondEvent, boolean flag, Function0 onSecondAction, Function0 onThirdAction, Flow extra, Function0 onFourthAction, int changed) {
        this.kind = 0;
        this.state = state;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondEvent = onSecondEvent;
        this.flag = flag;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.extra = extra;
        this.onFourthAction = onFourthAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                LooksUiState looksUiState = (LooksUiState) this.state;
                Function1 lookEvent = (Function1) this.onEvent;
                Function1 secondEvent = (Function1) this.onSecondEvent;
                // In kind 0, extra holds the Flow given to the first constructor.
                Flow flow = (Flow) this.extra;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The arguments follow LookSelectionScreen's parameter order, with modifier third,
                // which differs from the field declaration order.
                LookSelectionScreenKt.LookSelectionScreen(looksUiState, lookEvent, modifier, onFirstAction, secondEvent, flag, onSecondAction, onThirdAction, flow, this.onFourthAction, composer, changed);
                break;
            }
            default: {
                ProductVariantsUiState variantsUiState = (ProductVariantsUiState) this.state;
                Function2 variantEvent = (Function2) this.onEvent;
                // In this kind, onSecondEvent and extra hold plain Function0 actions, not an event
                // handler and a flow.
                Function0 secondAction = (Function0) this.onSecondEvent;
                Function0 thirdAction = (Function0) this.extra;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Here modifier comes last, after the two Function0 values unpacked above. The
                // first four actions keep their field order, and the changed bits are recomputed
                // as updateChangedFlags(1).
                SeldaRoComposables.ProductVariantsContent(variantsUiState, variantEvent, flag, onFirstAction, onSecondAction, onThirdAction, this.onFourthAction, secondAction, thirdAction, modifier, composer2, changed2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1 constructor: the two extra actions are stored in onSecondEvent and extra so both
     * kinds share one field set, and changed is dropped.
     */
    public ContentLambda(ProductVariantsUiState state, Function2 onEvent, boolean flag, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, Function0 onSecondEvent, Function0 extra, Modifier modifier, int changed) {
        this.kind = 1;
        this.state = state;
        this.onEvent = onEvent;
        this.flag = flag;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onSecondEvent = onSecondEvent;
        this.extra = extra;
        this.modifier = modifier;
    }
}
