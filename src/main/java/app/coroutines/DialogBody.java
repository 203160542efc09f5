/*
 * Runs one of two composable bodies, picked by kind, which each constructor fixes: 0 for the
 * FocusOrder and Font form, 1 for the Modifier2 and InfoContent form. state and info are stored as
 * Object and cast back in invoke, so each branch relies on the constructor that set its kind. Kind
 * 0 draws a title text itself, and kind 1 hands its values to FramebufferDirtyListener.dialogBody.
 */
package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.fonts.ScreenActionFunction;
import app.lambdas.Font;
import app.ui.screens.BaseEncoder;

import framebuffer.FramebufferDirtyListener;

import base.Unit;

import focus.FocusOrder;

import info.InfoContent;

import app.deeplink.Modifier2;
import app.deeplink.ModifierCompanion;

import pointer.PointerInputModifiers;

import functions.Function1;
import functions.SuspendFunction2;

public final class DialogBody implements SuspendFunction2 {
    public final int kind;
    public final Object state;
    public final Object info;
    public final long timeout;
    /**
     * A string resource id in kind 0; in kind 1 it only feeds the change mask.
     */
    public final int resource;

    public DialogBody(final FocusOrder state, final Font info, final int resource, final long timeout) {
        this.kind = 0;
        this.state = state;
        this.info = info;
        this.resource = resource;
        this.timeout = timeout;
    }

    public DialogBody(final Modifier2 state, final InfoContent info, final long timeout, final int resource) {
        this.kind = 1;
        this.state = state;
        this.info = info;
        this.timeout = timeout;
        this.resource = resource;
    }

    @Override
    public final Object invoke(final Object param1, final Object param2) {
        switch (this.kind) {
            case 0: {
                final Composer $composer = (Composer) param1;
                // Skips only when the low two bits equal 2 and the composer allows skipping:
                // param2 of 2 while skipping jumps to the group end, while 0 or 3 always composes.
                if (((((int) param2 & 0x3) != 0x2 || !$composer.getSkipping()))) {
                    Modifier2 m = androidx.compose.foundation.a_2.i(androidx.compose.ui.focus.a_2.b(androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "info_title"), (FocusOrder) this.state), 3);
                    // The ScreenActionFunction is built on the first composition only and read
                    // back from the slot afterwards, so the click handler keeps the same instance
                    // across recompositions.
                    Object it = $composer.rememberedValue();
                    if (it == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        it = new ScreenActionFunction(28);
                        $composer.updateRememberedValue(it);
                    }
                    m = PointerInputModifiers.clickable(m, false, (Function1) it);
                    ProductScannerDialogs.INSTANCE.ArticleText(m, (Font) this.info, BaseEncoder.stringResource(this.resource, $composer), this.timeout, $composer, ((int) 0x0 | 0x6000));
                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) param1;
                ((Integer) param2).getClass();
                // The low bit is forced on, so a resource of 6 gives updateChangedFlags(7).
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.resource | 1);
                FramebufferDirtyListener.dialogBody((Modifier2) this.state, (InfoContent) this.info, this.timeout, $composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
