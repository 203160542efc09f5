// Stand-in view of Compose's EditingBuffer (its members are internal to compose-ui-text): hands on to the real buffer.
package f4;

import androidx.compose.ui.text.input.EditingBuffer;

import app.lambdas.l0_2;

public final class h_2 {
    public final EditingBuffer buffer;

    public h_2(EditingBuffer buffer) {
        this.buffer = buffer;
    }

    /** The text being edited. */
    public c4.c_2 getI() {
        return new c4.c_2(buffer);
    }

    /** Selection start. */
    public int getE() {
        return buffer.getSelectionStart$ui_text();
    }

    /** Selection end. */
    public int getF() {
        return buffer.getSelectionEnd$ui_text();
    }

    /** The composition range, or null when nothing is being composed. */
    public l0_2 c() {
        if (!buffer.hasComposition$ui_text()) {
            return null;
        }
        return new l0_2(a4.d0_2.b(buffer.getCompositionStart$ui_text(), buffer.getCompositionEnd$ui_text()));
    }
}
