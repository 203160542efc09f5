// Stand-in for Compose foundation's internal LazyLayoutItemContentFactory as the slot reuse policy reads it: hands getContentType on to the real factory.
package androidx.compose.foundation.lazy.layout;

public final class FrameBuffer {
    private final LazyLayoutItemContentFactory factory;

    public FrameBuffer(LazyLayoutItemContentFactory factory) {
        this.factory = factory;
    }

    public Object getContentType(Object slotId) {
        return factory.getContentType(slotId);
    }
}
