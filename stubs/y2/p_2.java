// Stand-in under an obfuscated name: Compose ui-graphics' Color.Companion constants that Java reads as packed colour longs
// (b = Color.Black, f = Color.White; ToolbarIconContent, InboxScreen; j_2 = Color.Unspecified, the packed value 0x10, as an icon
// tint that leaves the icon's own colours; BlurToggleButton, RedoAnalysisButton), made with ColorKt.Color; b(alpha, colour) is
// Color.copy(alpha) of an sRGB colour (FeedbackHostContent's sheet colour).
package y2;

import androidx.compose.ui.graphics.ColorKt;

public final class p_2 {
    public static final long b = ColorKt.Color(0xFF000000L);
    public static final long f = ColorKt.Color(0xFFFFFFFFL);
    public static final long j_2 = 0x10L;

    public static long b(float alpha, long color) {
        return ColorKt.Color(((long) Math.round(alpha * 255f) << 24) | ((color >>> 32) & 0xFFFFFFL));
    }

    private p_2() {}
}
