/*
 * Bundles the arguments of four composable screens into one Function2, which Compose calls with a
 * Composer and a changed-flags int. Each constructor fixes kind and stores its arguments in the
 * same seven generic fields, whose meaning differs by kind; invoke casts them back according to
 * kind. Kinds 0 and 2 forward to CameraPermissionContent and SeldaRoStartContent. Kinds 1 and 3
 * build a screen inline through g2_2.a with a remembered semantics callback, a test tag and three
 * composable lambdas, and they skip their body when Compose reports that nothing changed.
 */
package app.seldaro.lambda;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.actions.MirrorVariant;

import com.talsarex.beauty_mirror.ui.SeldaRoActivity;
import com.talsarex.main.ui.settings.ComposableContentsKt;

import app.ui.compose.ComposableContentLambda;
import app.ui.compose.OnboardingLambda;

import discover.LookOfTheMonthUiState;

import app.error.ActionDispatcher;
import app.error.ErrorScreenTestTags;

import kotlin.Unit;


import app.mapping.ScreenLambdas;

import talsatra.TenantSelectionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.seldaro.ui.SeldaRoComposables;

import app.makeup2.MakeupViewModel;

import androidx.compose.ui.focus.FocusRequester;

import androidx.compose.ui.semantics.SemanticsModifierKt;

import y1.g2_2;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.flow.Flow;

/** Composable content of the beauty mirror screens, selected by {@code kind}. */
public final class ComposeContent implements Function2 {
    /** Selects which composable content {@link #invoke(Object, Object)} renders. */
    public final int kind;
    /**
     * Holds the MakeupViewModel for kind 0, the ErrorScreenTestTags for kind 1, the Flow for kind
     * 2 and the onAction callback for kind 3.
     */
    public final Object state;
    public final Function0 content;
    public final Function0 footer;
    /**
     * Holds a Function1 for kind 0, the error kind string for kind 1, the second action for kind 2
     * or the second MutableState for kind 3.
     */
    public final Object extra;
    /**
     * Holds the activity for kind 0, the caller's Modifier for kinds 1 and 2, and the first
     * MutableState for kind 3.
     */
    public final Object receiver;
    /**
     * Holds the label string for kind 0, the title for kind 1, the LookOfTheMonthUiState for kind
     * 2 or the TenantSelectionViewModel for kind 3.
     */
    public final Object label;
    /**
     * Holds the MirrorVariant for kind 0, the text for kind 1, the first action for kind 2 or the
     * FocusRequester for kind 3.
     */
    public final Object params;


    public ComposeContent(SeldaRoActivity receiver, String label, MakeupViewModel state,
                            MirrorVariant params, Function0 content, Function1 extra,
                            Function0 footer, @SuppressWarnings("unused") int empty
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

    public ComposeContent(Modifier modifier, ErrorScreenTestTags state, Function0 content,
                            String title, Function0 footer, String text, String errorKind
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

    public ComposeContent(Modifier modifier, LookOfTheMonthUiState state, Function0 canReset,
                            Function0 content, Flow flow, Function0 firstAction, Function0 secondAction,
                            @SuppressWarnings("unused") int empty
    ) {
        kind = 2;
        // Kind 2 shuffles its fields: flow goes to state, canReset to content and the content
        // callback to footer, and invoke passes them to SeldaRoStartContent in that content,
        // footer order.
        this.state = flow;
        this.content = canReset;
        this.extra = secondAction;
        this.label = state;
        this.params = firstAction;
        this.receiver = modifier;
        this.footer = content;
    }

    public ComposeContent(Function0 content, Function0 footer, MutableState state,
                            TenantSelectionViewModel viewModel, Function0 onAction, FocusRequester controller, MutableState extra
    ) {
        kind = 3;
        // Kind 3 layout: the first MutableState goes to receiver, onAction to state, the view model to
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
        // Sentinel compared against what rememberedValue() returns, to decide whether a new object
        // must be built.
        final Object empty = Composer.Companion.getEmpty();
        switch (kind) {
            case 0:
                ((SeldaRoActivity) receiver).CameraPermissionContent((String) label,
                        (MakeupViewModel) state, (MirrorVariant) params,
                        content, (Function1) extra, footer, (Composer) a,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                // The low two bits of changed equal 2 only when no input changed, and only then,
                // with the composer also skipping, is the body skipped. For example, changed 2
                // with skipping true skips, while changed 0 or 3 always recomposes.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The caller's modifier is sized to fill all available space and is then
                    // passed to a_2.a with opaque white and the rectangle shape.
                    Modifier modifier2 =
                            androidx.compose.foundation.a_2.a(SizeKt.fillMaxSize((Modifier) receiver, 1.0f),
                                    ColorKt.Color(0xFFFFFFFFL), RectangleShapeKt.getRectangleShape());
                    Object go = composer.rememberedValue();
                    // A new ActionDispatcher is built only when rememberedValue() returns the
                    // sentinel. Any other value is reused as it is.
                    if (go == empty) {
                        go = new ActionDispatcher(1);
                        // Storing the dispatcher lets later recompositions at this slot reuse it
                        // instead of building a new one.
                        composer.updateRememberedValue(go);
                    }
                    Modifier inputModifier = SemanticsModifierKt.semantics(modifier2, false,
                            (Function1) go);
                    ErrorScreenTestTags ms = (ErrorScreenTestTags) state;
                    // The screen's test tag comes from ms.getScreen(). The three lambdas carry
                    // fixed keys so Compose can match them across recompositions, and they wrap,
                    // in turn, the tags with content, the title with footer, and the text with the
                    // error kind.
                    g2_2.a(TestTagKt.testTag(inputModifier, ms.getScreen()), null,
                            ComposableLambdaKt.rememberComposableLambda(1637054918, true, new androidx.compose.foundation.layout.u_2(ms, 23, content),
                            composer, 54), ComposableLambdaKt.rememberComposableLambda(-1756844443, true,
                                    new ComposableContentLambda(ms, 13, (String) label, footer),
                                    composer, 54), null, null, 0,
                            false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                            ComposableLambdaKt.rememberComposableLambda(-239504019, true, new OnboardingLambda((String) params,
                                            6, ms, (String) extra),
                                    composer, 54),
                            composer, 3456, 12582912, 131058);
                } else {
                    // Nothing changed, so the group is reused as it was last composed.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // As in kind 0, the second argument is ignored and updateChangedFlags(1) is
                // passed.
                SeldaRoComposables.SeldaRoStartContent((Modifier) receiver, (LookOfTheMonthUiState) label, content, footer,
                        (Flow) state, (Function0) params, (Function0) extra, (Composer) a, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Only the kind 3 constructor leads here, because kind is final and the
                // constructors set it only to 0 through 3.
                TenantSelectionViewModel viewModel = (TenantSelectionViewModel) label;
                FocusRequester ap = (FocusRequester) params;
                Composer composer1 = (Composer) a;
                int changed1 = (Integer) b;
                if ((changed1 & 3) != 2 || !composer1.getSkipping()) {
                    // Because BackHandler is enabled, a system back press calls content, the first
                    // constructor argument, in place of the default back behaviour.
                    BackHandlerKt.BackHandler(true, content, composer1, 6, 0);
                    WindowInsets ai = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer1, 6);
                    // Padding by the system bar insets keeps the full-size screen clear of the
                    // status and navigation bars.
                    Modifier fillModifier = SizeKt.fillMaxSize(WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, ai), 1.0f);
                    Object go1 = composer1.rememberedValue();
                    // As in kind 1, a new ScreenLambdas is made only when rememberedValue() yields
                    // the sentinel.
                    if (go1 == empty) {
                        go1 = new ScreenLambdas(7);
                        composer1.updateRememberedValue(go1);
                    }
                    // Unlike kind 1, this screen's test tag is the fixed string
                    // country_selection_screen.
                    g2_2.a(TestTagKt.testTag(SemanticsModifierKt.semantics(fillModifier,
                            false, (Function1) go1), "country_selection_screen"), null,
                            ComposableLambdaKt.rememberComposableLambda(-1034514743, true, new androidx.compose.foundation.layout.u_2(footer, 28, (State) receiver), composer1, 54),
                            ComposableLambdaKt.rememberComposableLambda(676136104, true, new ComposableContentLambda(
                                    viewModel, 18, (Function0) state, (State) receiver), composer1, 54), null, null, 0,
                            false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                            // Already a composable lambda: wrapping it again would call it with the wrong arity.
                            ComposableContentsKt.tenantSelectionContent(ap, viewModel, (State) extra, (State) receiver),
                            composer1, 3456, 12582912, 131058);
                } else {
                    composer1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

}
