// Stand-in for emoji2's package-private DefaultGlyphChecker: asks a TextPaint whether the font draws a sequence.
package emoji;

import android.text.TextPaint;
import androidx.emoji2.text.EmojiCompat;

/**
 * sdkAdded is ignored here, unlike emoji2, which answers false before Android M for emoji newer
 * than the OS.
 */
public class DefaultGlyphChecker implements EmojiCompat.GlyphChecker {
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();

    public DefaultGlyphChecker() {
        paint.setTextSize(10f);
    }

    @Override
    public boolean hasGlyph(CharSequence charSequence, int start, int end, int sdkAdded) {
        if (builderCache.get() == null) builderCache.set(new StringBuilder());
        StringBuilder builder = builderCache.get();
        builder.setLength(0);
        while (start < end) {
            builder.append(charSequence.charAt(start));
            start++;
        }
        return paint.hasGlyph(builder.toString());
    }
}
