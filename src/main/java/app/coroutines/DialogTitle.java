/*
 * Runs one of three composable bodies picked by kind, which each constructor fixes: 0 for the Font
 * and String form, 1 for the Callback form, 2 for the Painter and Modifier2 form. text and label
 * are kept as Object and cast back per branch. Branch 0 draws the input dialog title and honors
 * the skip rule. The other two call OnboardingScreenKt.AccessibleInfoIcon or
 * MainBridgeComposables.BridgeContent with constant change masks.
 */
package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.lambdas.Font;

import base.Unit;

import onboarding.OnboardingScreenKt;

import app.main.bridge.MainBridgeComposables;

import app.deeplink.Modifier2;
import app.deeplink.ModifierCompanion;

import functions.Callback;
import functions.SuspendFunction2;

import graphics.Painter;

public final class DialogTitle implements SuspendFunction2 {
    public final int kind;
    public final Object text;
    public final Object label;
    public final long timeout;

    public DialogTitle(long timeout, Font text, String label) {
        this.kind = 0;
        this.text = text;
        this.label = label;
        this.timeout = timeout;
    }

    /**
     * label must be a String, since branch 1 casts it back.
     */
    public DialogTitle(Callback text, long timeout, String param3, int i) {
        this.kind = 1;
        this.text = text;
        this.label = param3;
        this.timeout = timeout;
    }

    /**
     * Here label holds a Modifier2, which the default branch casts back.
     */
    public DialogTitle(Painter text, Modifier2 label, long timeout, int i) {
        this.kind = 2;
        this.text = text;
        this.label = label;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object t, Object c) {
        Composer $composer;
        int $changed;
        switch (kind) {
            case 0:
                $composer = (Composer) t;
                $changed = (int) (Integer) c;
                // Skips only when the low two bits equal 2 and the composer allows skipping; a
                // $changed of 6 while skipping jumps to the group end.
                if ((((($changed & 0x3) != 0x2 || !$composer.getSkipping())))) {
                    Modifier2 m = androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "input_title");
                    ProductScannerDialogs.INSTANCE.ArticleText(m, (Font) this.text, (String) this.label, this.timeout, $composer, ((int) 0x0 | 0x6006));
                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 1:
                $composer = (Composer) t;
                ((Integer) c).getClass();
                // The mask is built from the constant 385, whatever c holds; c is only checked for
                // null by getClass.
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(385);
                OnboardingScreenKt.AccessibleInfoIcon((Callback) this.text, this.timeout, (String) this.label, $composer, $changed3);
                return Unit.INSTANCE;
            default:

                $composer = (Composer) t;
                ((Integer) c).getClass();

                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                MainBridgeComposables.BridgeContent((Painter) this.text, (Modifier2) this.label, this.timeout, $composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
