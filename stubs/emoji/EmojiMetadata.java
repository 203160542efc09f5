// Stand-in for emoji2's TypefaceEmojiRasterizer internals (glyph cache flags, flatbuffer item), which are package-private.
package emoji;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import java.nio.ByteBuffer;

public class EmojiMetadata {
    /** Low two bits: 0 unchecked, 1 absent, 2 present; bit 4 = exclusion. */
    public int cacheFlags;
    public final TypefaceEmojiRasterizer rasterizer;
    private final Item item;

    public EmojiMetadata(TypefaceEmojiRasterizer rasterizer, ByteBuffer buffer, int position) {
        this.rasterizer = rasterizer;
        this.item = new Item(buffer, position);
    }

    public Item metadataItem() {
        return item;
    }

    /** A flatbuffer table view: {@code g} the buffer, {@code a} the table position, {@code a(vtableOffset)} the field offset or 0. */
    public static final class Item {
        public final Object g;
        public final int a;

        Item(ByteBuffer buffer, int position) {
            this.g = buffer;
            this.a = position;
        }

        public int a(int vtableOffset) {
            ByteBuffer bb = (ByteBuffer) g;
            if (bb == null) return 0;
            int vtable = a - bb.getInt(a);
            return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
        }
    }
}
