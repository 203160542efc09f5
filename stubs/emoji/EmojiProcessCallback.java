// Stand-in for emoji2's package-private EmojiProcessor.EmojiProcessCallback.
package emoji;

public interface EmojiProcessCallback {
    boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata metadata);

    Object getResult();
}
