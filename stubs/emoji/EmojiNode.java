// Stand-in for emoji2's package-private MetadataRepo.Node: a trie node keyed by code point.
package emoji;

import android.util.SparseArray;

public class EmojiNode {
    public SparseArray<EmojiNode> children;
    public EmojiMetadata metadata;

    public EmojiNode() {
    }

    public EmojiNode(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the metadata under the code points from start to end (exclusive). */
    public void put(EmojiMetadata data, int[] codePoints, int start, int end) {
        if (start == end) {
            metadata = data;
            return;
        }
        if (children == null) children = new SparseArray<>(1);
        EmojiNode node = children.get(codePoints[start]);
        if (node == null) {
            node = new EmojiNode();
            children.put(codePoints[start], node);
        }
        node.put(data, codePoints, start + 1, end);
    }
}
