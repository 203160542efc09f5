// Stand-in for emoji2's package-private EmojiProcessor.ProcessorSm: the walk state over the emoji trie.
package emoji;

public class ProcessorStateMachine {
    public int state = 1;
    public final EmojiNode rootNode;
    public EmojiNode currentNode;
    public EmojiNode flushNode;
    public int lastCodepoint;
    public int currentDepth;
    private final boolean useEmojiAsDefaultStyle;

    public ProcessorStateMachine(EmojiNode rootNode) {
        this(rootNode, false);
    }

    public ProcessorStateMachine(EmojiNode rootNode, boolean useEmojiAsDefaultStyle) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
        this.useEmojiAsDefaultStyle = useEmojiAsDefaultStyle;
    }

    public void reset() {
        state = 1;
        currentNode = rootNode;
        currentDepth = 0;
    }

    /** True when a lone code point is to be shown as emoji: VS16 follows, or emoji style is the default. */
    public boolean prefersEmojiPresentation() {
        return lastCodepoint == 0xFE0F || useEmojiAsDefaultStyle;
    }
}
