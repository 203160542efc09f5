/*
 * Composable lambda over a Modifier, whose invoke picks by kind what to draw, with the Composer as
 * the first argument. Kinds 1 to 6 draw a single icon through m1_2.a, aligned within the modifier.
 * These kinds honour the changed flags in the second argument, so a skipping pass keeps the prior
 * output. Kind 0, kinds 7 to 13 and every other kind ignore the second argument. They call another
 * composable with the modifier and flags from updateChangedFlags, then return through the shared
 * Unit.INSTANCE.
 */
package app.compose.screens;

import androidx.compose.foundation.layout.t_2;

import app.callbacks.BeautyButtons;
import app.compose2.ForcedUpdateComponentsKt;
import coroutine.ViewModelOwnerUtils;
import app.inbox.ui3.InboxScreenKt;
import app.sheets.BottomSheets;
import app.shared.util.SharedUtils;
import app.ui.screens.BaseEncoder;

import app.topbar.m1_2;

import com.talsarex.main.R;

import kotlin.Unit;

import onboarding.OnboardingScreenKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.jvm.functions.Function2;

public final class ToolbarIconContent implements Function2 {

    /**
     * Selects the branch of invoke. Values above 13 and negative values reach EmptyInboxScreen.
     */
    public final int kind;
    /**
     * Passed to each delegated composable. For kinds 1 to 6, t_2.a.a combines it with an
     * alignment.
     */
    public final Modifier modifier;

    public ToolbarIconContent(Modifier modifier, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // Flags come from updateChangedFlags(1) rather than from arg2, which this branch
                // does not read.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BeautyButtons.hostContent(modifier, composer, changed);
                break;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                // Kinds 1 and 4 are identical: left-arrow icon, navigate_back label and alignment
                // CenterStart.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Alignment alignment = Alignment.Companion.getCenterStart();
                    // The alignment is added to the caller's modifier, so anything already set on
                    // that modifier carries through.
                    Modifier align = t_2.a.a(modifier, alignment);
                    // The painter and the label are both loaded from resources through the
                    // composer. y2.p_2.b is passed in the same position in all six icon kinds.
                    m1_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left_small, composer, 0),
                            BaseEncoder.stringResource(R.string.navigate_back, composer, 0), align, y2.p_2.b, composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                // Kinds 1 to 6 return here. The other kinds break to the shared return, which
                // gives the same Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                // Kinds 2 and 5 are identical: close icon, close label and alignment TopEnd.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Alignment alignment = Alignment.Companion.getTopEnd();
                    Modifier align = t_2.a.a(modifier, alignment);
                    m1_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_close_small, composer, 0),
                            BaseEncoder.stringResource(R.string.close, composer, 0), align, y2.p_2.b, composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Same close icon and label as kinds 2 and 5, but aligned CenterEnd.
                    Alignment alignment = Alignment.Companion.getCenterEnd();
                    Modifier align = t_2.a.a(modifier, alignment);
                    m1_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_close_small, composer, 0),
                            BaseEncoder.stringResource(R.string.close, composer, 0), align, y2.p_2.b, composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Alignment alignment = Alignment.Companion.getCenterStart();
                    Modifier align = t_2.a.a(modifier, alignment);
                    m1_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left_small, composer, 0),
                            BaseEncoder.stringResource(R.string.navigate_back, composer, 0), align, y2.p_2.b, composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Alignment alignment = Alignment.Companion.getTopEnd();
                    Modifier align = t_2.a.a(modifier, alignment);
                    m1_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_close_small, composer, 0),
                            BaseEncoder.stringResource(R.string.close, composer, 0), align, y2.p_2.b, composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Alignment alignment = Alignment.Companion.getCenterEnd();
                    // Kind 6 matches kind 3, except that the aligned modifier is also passed
                    // through c_2.A.
                    Modifier align = androidx.compose.foundation.layout.c_2.A(t_2.a.a(modifier, alignment), 0.0F, 0.0F, 12, 0.0F, 11);
                    m1_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_close_small, composer, 0),
                            BaseEncoder.stringResource(R.string.close, composer, 0), align, y2.p_2.b, composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // Kinds 7, 8 and 9 derive their flags from 7. Kinds 0 and 10 onward use 1.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ViewModelOwnerUtils.viewModelContent(modifier, composer, changed);
                break;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                ViewModelOwnerUtils.viewModelHost(modifier, composer, changed);
                break;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                // This branch and the others that delegate break out of the switch rather than
                // return.
                BottomSheets.header(modifier, composer, changed);
                break;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ForcedUpdateComponentsKt.ForcedUpdateImage(modifier, composer, changed);
                break;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SharedUtils.SmallHeaderImage(modifier, composer, changed);
                break;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SharedUtils.HeaderImage(modifier, composer, changed);
                break;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                OnboardingScreenKt.OnboardingHeaderImage(modifier, composer, changed);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The trailing 0 is an extra argument that the other delegations here do not pass.
                InboxScreenKt.EmptyInboxScreen(modifier, composer, changed, 0);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The middle int is not stored. Kind comes from the last argument.
     */
    public ToolbarIconContent(Modifier modifier, int unused, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }
}
