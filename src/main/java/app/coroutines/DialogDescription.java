/*
 * Draws the description of an info dialog. Unless skipped, it resolves the stored resource id to a
 * string and renders it with ProductScannerDialogs.ArticleText, using the stored style and
 * timeout, on a modifier tagged info_description.
 */
package app.coroutines;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;
import app.ui.screens.BaseEncoder;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DialogDescription implements Function2 {
    public final TextStyle title;
    public final long timeout;
    public final int resource;

    public DialogDescription(final TextStyle param1, final int param2, final long param3) {
        this.title = param1;
        this.resource = param2;
        this.timeout = param3;
    }

    @Override
    public final Object invoke(final Object param1, final Object param2) {
        final Composer $composer = (Composer) param1;
        // Skips only when the low two bits of param2 equal 2 and the composer allows skipping;
        // param2 of 1 always composes.
        if (((((int) param2 & 0x3) != 0x2 || !$composer.getSkipping()))) {
            Modifier m = androidx.compose.ui.platform.TestTagKt.testTag(Modifier.Companion, "info_description");
            ProductScannerDialogs.INSTANCE.ArticleText(m, this.title, BaseEncoder.stringResource(this.resource, $composer, 0), this.timeout, $composer, ((int) 0x0 | 0x6006));
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
