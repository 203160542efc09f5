// Stand-in for emoji2's TypefaceEmojiRasterizer as its cached flags are read (bit 4: the system font renders this emoji).
package app.licenses;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public final class w_2 {
    public final TypefaceEmojiRasterizer rasterizer;
    public int c;

    public w_2(TypefaceEmojiRasterizer rasterizer) {
        this.rasterizer = rasterizer;
        this.c = rasterizer.isPreferredSystemRender() ? 4 : 0;
    }
}
