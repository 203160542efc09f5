// Stand-in for emoji2's EmojiCompat.SpanFactory: makes the span an emoji is drawn with.
package bs;

import app.licenses.w_2;
import app.licenses.x_2;

public class e_2 {
    public x_2 a(w_2 metadata) {
        return new x_2(metadata);
    }
}
