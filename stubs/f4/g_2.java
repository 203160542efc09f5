// Stand-in for Compose's EditCommand as called here: hands on to the real command.
package f4;

import androidx.compose.ui.text.input.EditCommand;

public final class g_2 {
    public final EditCommand command;

    public g_2(EditCommand command) {
        this.command = command;
    }

    public void a(h_2 buffer) {
        command.applyTo(buffer.buffer);
    }

    @Override
    public String toString() {
        return command.toString();
    }
}
