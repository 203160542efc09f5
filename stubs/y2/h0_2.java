// Stand-in under an obfuscated name: Compose ui-graphics' RectangleShape as Java reads it (FeedbackHostContent's sheet shape).
package y2;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class h0_2 {
    public static final Shape a = RectangleShapeKt.getRectangleShape();

    private h0_2() {
    }
}
