/*
 * Draws one button slot of a dialog, picked by kind: 0 the confirm button, 1 an optional cancel
 * button tagged for the info dialog, and any other value an optional cancel button tagged for the
 * input dialog. Each branch gives ProductScannerDialogs.ActionButton a test-tagged modifier plus
 * the spec's text resource and click handler. Every branch follows the same skip rule: when the
 * low two bits of the changed flags equal 2 and the composer is skipping, nothing is emitted.
 */
package app.coroutines;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DialogButtons implements Function2 {
    public final int kind;
    public final DialogButtonSpec buttons;

    /**
     * The spec comes first and the kind second.
     */
    public DialogButtons(final DialogButtonSpec param1, final int param2) {
        this.kind = param2;
        this.buttons = param1;
    }

    @Override
    public final Object invoke(final Object param1, final Object param2) {
        switch (this.kind) {
            case 0: {
                final Composer $composer = (Composer) param1;
                if (((((int) param2 & 0x3) != 0x2 || !$composer.getSkipping()))) {
                    // Kind 0 reads buttons without a null check, so it needs a non-null spec.
                    ProductScannerDialogs.INSTANCE.ActionButton(androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion, "info_confirm_button"), this.buttons.getTextRes(), this.buttons.getOnClick(), $composer, 3078);
                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer = (Composer) param1;
                if (((((int) param2 & 0x3) != 0x2 || !$composer.getSkipping()))) {
                    final DialogButtonSpec secondary = this.buttons;
                    // A null spec renders no button, but startReplaceGroup and endReplaceGroup are
                    // still called.
                    if (secondary != null) {
                        // Each branch opens a replace group with its own key, so switching between
                        // a present and an absent spec replaces the group content rather than
                        // reusing its slots.
                        $composer.startReplaceGroup(-258765144);
                        ProductScannerDialogs.INSTANCE.ActionButton(androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion, "info_cancel_button"), secondary.getTextRes(), secondary.getOnClick(), $composer, 3078);
                    } else {
                        $composer.startReplaceGroup(-265679911);
                    }

                    // Whichever branch ran, exactly one startReplaceGroup call precedes this.
                    $composer.endReplaceGroup();
                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) param1;
                if (((((int) param2 & 0x3) != 0x2 || !$composer.getSkipping()))) {
                    // Same shape as kind 1 but with its own group keys and test tag, so the
                    // one-start-one-end rule holds here as well.
                    final DialogButtonSpec secondary = this.buttons;
                    if (secondary != null) {
                        $composer.startReplaceGroup(1054711658);
                        ProductScannerDialogs.INSTANCE.ActionButton(androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion, "input_cancel_button"), secondary.getTextRes(), secondary.getOnClick(), $composer, 3078);
                    } else {
                        $composer.startReplaceGroup(1038644668);
                    }

                    $composer.endReplaceGroup();
                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
