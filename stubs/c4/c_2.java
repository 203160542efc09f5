// Stand-in for Compose's PartialGapBuffer as read here: the editing buffer's current text and its length.
package c4;

import androidx.compose.ui.text.input.EditingBuffer;

public final class c_2 {
    private final EditingBuffer buffer;

    public c_2(EditingBuffer buffer) {
        this.buffer = buffer;
    }

    /** The text length. */
    public int e() {
        return buffer.getLength$ui_text();
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
