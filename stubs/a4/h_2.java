// Stand-in for Compose's AnnotatedString as plain text (no styles): hands on to the real AnnotatedString.
package a4;

import androidx.compose.ui.text.AnnotatedString;

public final class h_2 {
    public final String a;

    public h_2(String text) {
        this.a = text;
    }

    public AnnotatedString toAnnotatedString() {
        return new AnnotatedString(a, java.util.Collections.emptyList(), java.util.Collections.emptyList());
    }

    @Override
    public String toString() {
        return a;
    }
}
