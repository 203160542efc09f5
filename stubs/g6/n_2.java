// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (package-private): told of each emoji found, gives the processed text.
package g6;

public interface n_2 {
    /** Handles the emoji at [start, end); false stops the processing. */
    boolean a(CharSequence text, int start, int end, app.licenses.w_2 metadata);

    Object getResult();
}
