package androidx.compose.runtime.tooling;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the inbox id editors: holds the ids of the messages that an edit applies to.
 */
public abstract class a_2 {
    public final List<String> a = new ArrayList<>();

    public a_2(int i) {
    }

    public final List<String> getMessageIds() {
        return this.a;
    }
}
