// Stand-in for emoji2's TypefaceEmojiSpan (final): a replacement span that hands sizing and drawing on to the real one.
package app.licenses;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.TypefaceEmojiSpan;

public final class x_2 extends ReplacementSpan {
    public final TypefaceEmojiSpan span;

    public x_2(w_2 metadata) {
        span = new TypefaceEmojiSpan(metadata.rasterizer);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return span.getSize(paint, text, start, end, fm);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        span.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
