// Stand-in for Compose's TextFieldValue: text, selection (packed TextRange) and composition (null when none).
package f4;

import androidx.compose.ui.text.AnnotatedString;

import app.lambdas.l0_2;

public final class w_2 {
    public final AnnotatedString a;
    public final long b;
    public final l0_2 c;

    public w_2(AnnotatedString text, long selection, l0_2 composition) {
        this.a = text;
        this.b = selection;
        this.c = composition;
    }
}
