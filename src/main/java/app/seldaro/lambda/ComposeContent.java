package app.seldaro.lambda;

import androidx.compose.foundation.layout.c2_2;
import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.v0_2;
import androidx.compose.runtime.v2_2;

import app.actions.MirrorVariant;

import com.talsarex.beauty_mirror.ui.SeldaRoActivity;
import com.talsarex.main.ui.settings.SettingsComposableLambda;

import app.ui.compose.ComposableContentLambda;
import app.ui.compose.OnboardingLambda;

import discover.LookOfTheMonthUiState;

import app.error.ActionDispatcher;
import app.error.ErrorScreenTestTags;

import fy.z_2;

import java.util.WeakHashMap;

import app.mapping.ScreenLambdas;

import talsatra.TenantSelectionViewModel;

import ty.a_2;
import ty.c_2;
import ty.e_2;

import app.seldaro.ui.SeldaRoComposables;

import app.makeup2.MakeupViewModel;

import w2.r_2;

import x3.m_2;

import y1.g2_2;

import y2.h0_2;
import y2.p_2;

/** Composable content of the beauty mirror screens, selected by {@code kind}. */
public final class ComposeContent implements e_2 {
    /** Selects which composable content {@link #invoke(Object, Object)} renders. */
    public final int kind;
    /**
     * Field meaning depends on kind. Each constructor stores its arguments in different slots, and
     * invoke reads them back in that same layout.
     */
    public final Object state;
    public final a_2 content;
    public final a_2 footer;
    public final Object extra;
    public final Object receiver;
    public final Object label;
    public final Object params;


    /**
     * Kind 0 keeps its arguments in the slots of the same name. The trailing int is never read.
     */
    public ComposeContent(SeldaRoActivity receiver, String label, MakeupViewModel state,
                            MirrorVariant params, a_2 content, c_2 extra,
                            a_2 footer, @SuppressWarnings("unused") int empty
    ) {
        kind = 0;
        this.state = state;
        this.params = params;
        this.content = content;
        this.extra = extra;
        this.footer = footer;
        this.receiver = receiver;
        this.label = label;
    }

    /**
     * Kind 1 layout: title goes to label, text to params, errorKind to extra and modifier to
     * receiver.
     */
    public ComposeContent(r2.s_2 modifier, ErrorScreenTestTags state, a_2 content,
                            String title, a_2 footer, String text, String errorKind
    ) {
        kind = 1;
        this.state = state;
        this.content = content;
        this.footer = footer;
        this.label = title;
        this.params = text;
        this.receiver = modifier;
        this.extra = errorKind;
    }

    public ComposeContent(r2.s_2 modifier, LookOfTheMonthUiState state, a_2 canReset,
                            a_2 content, gz.i_2 flow, a_2 firstAction, a_2 secondAction,
                            @SuppressWarnings("unused") int empty
    ) {
        kind = 2;
        // Kind 2 layout: flow goes to state, canReset to content, content to footer, the UI state
        // to label, firstAction to params and secondAction to extra. Case 2 unpacks them back in
        // this order.
        this.state = flow;
        this.content = canReset;
        this.extra = secondAction;
        this.label = state;
        this.params = firstAction;
        this.receiver = modifier;
        this.footer = content;
    }

    public ComposeContent(a_2 content, a_2 footer, j1_2 state,
                            TenantSelectionViewModel viewModel, a_2 onAction, r_2 controller, j1_2 extra
    ) {
        kind = 3;
        // Kind 3 layout: the first j1_2 goes to receiver, onAction to state, the view model to
        // label and controller to params.
        this.receiver = state;
        this.state = onAction;
        this.content = content;
        this.extra = extra;
        this.footer = footer;
        this.label = viewModel;
        this.params = controller;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Sentinel compared against what L() returns, to decide whether a new object must be
        // built.
        final v0_2 empty = l_2.a;
        switch (kind) {
            case 0:
                ((SeldaRoActivity) receiver).CameraPermissionContent((String) label,
                        (MakeupViewModel) state, (MirrorVariant) params,
                        content, (c_2) extra, footer, (s_2) a,
                        androidx.compose.runtime.b_2.C(1));
                return z_2.a;
            case 1:
                s_2 composer = (s_2) a;
                // b must be a non-null Integer. Unboxing null throws NullPointerException.
                int changed = (Integer) b;
                // The second condition is false only when the low two bits of changed equal 2. For
                // example, changed = 6 gives 6 & 3 = 2, and changed = 5 gives 1.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    r2.s_2 modifier2 =
                            androidx.compose.foundation.a_2.a(u1_2.c((r2.s_2) receiver, 1.0f),
                                    p_2.f, h0_2.a);
                    Object go = composer.L();
                    // A new ActionDispatcher is built only when L() returns the sentinel. Any
                    // other value is reused as it is.
                    if (go == empty) {
                        go = new ActionDispatcher(1);
                        composer.i0(go);
                    }
                    r2.s_2 inputModifier = m_2.b(modifier2, false,
                            (c_2) go);
                    // Both composable lambdas below and the tag argument all read from this same
                    // ErrorScreenTestTags.
                    ErrorScreenTestTags ms = (ErrorScreenTestTags) state;
                    g2_2.a(androidx.compose.ui.platform.a_2.a(inputModifier, ms.screen), null,
                            n2.d_2.e(1637054918, new androidx.compose.foundation.layout.u_2(ms, 23, content),
                            composer), n2.d_2.e(-1756844443,
                                    new ComposableContentLambda(ms, 13, (String) label, footer),
                                    composer), null, null, 0,
                            false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                            n2.d_2.e(-239504019, new OnboardingLambda((String) params,
                                            6, ms, (String) extra),
                                    composer),
                            composer, 3456, 12582912, 131058);
                } else {
                    composer.R();
                }
                return z_2.a;
            case 2:
                SeldaRoComposables.showStartScreen((r2.s_2) receiver, (LookOfTheMonthUiState) label, content, footer,
                        (gz.i_2) state, (a_2) params, (a_2) extra, (s_2) a, androidx.compose.runtime.b_2.C(1));
                return z_2.a;
            default:
                TenantSelectionViewModel viewModel = (TenantSelectionViewModel) label;
                r_2 ap = (r_2) params;
                s_2 composer1 = (s_2) a;
                int changed1 = (Integer) b;
                if (composer1.O(changed1 & 1, (changed1 & 3) != 2)) {
                    n00.b_2.E(true, content, composer1, 6, 0);
                    WeakHashMap wu = c2_2.v;
                    androidx.compose.foundation.layout.a_2 ai = androidx.compose.foundation.layout.b_2.e(composer1).g;
                    r2.s_2 fillModifier = u1_2.c(androidx.compose.foundation.layout.c_2.F(r2.p_2.a, ai), 1.0f);
                    Object go1 = composer1.L();
                    // As in kind 1, a new ScreenLambdas is made only when L() yields the sentinel.
                    if (go1 == empty) {
                        go1 = new ScreenLambdas(7);
                        composer1.i0(go1);
                    }
                    g2_2.a(androidx.compose.ui.platform.a_2.a(m_2.b(fillModifier,
                            false, (c_2) go1), "country_selection_screen"), null,
                            n2.d_2.e(-1034514743, new androidx.compose.foundation.layout.u_2(footer, 28, (v2_2) receiver), composer1),
                            n2.d_2.e(676136104, new ComposableContentLambda(
                                    viewModel, 18, (a_2) state, (v2_2) receiver), composer1), null, null, 0,
                            false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                            n2.d_2.e(743227824, new SettingsComposableLambda(ap, viewModel,
                                    (v2_2) extra, (v2_2) receiver, 1),
                            composer1), composer1, 3456, 12582912, 131058);
                } else {
                    composer1.R();
                }
                return z_2.a;
        }
    }

}
