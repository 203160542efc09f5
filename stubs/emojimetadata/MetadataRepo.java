// Stand-in for emoji2's MetadataRepo internals (the package-private root node of the emoji trie).
package emojimetadata;

import emoji.EmojiMetadata;
import emoji.EmojiNode;

public class MetadataRepo {
    public final EmojiNode rootNode = new EmojiNode(1024);

    public void put(EmojiMetadata metadata, int[] codePoints) {
        rootNode.put(metadata, codePoints, 0, codePoints.length);
    }
}
