// Stand-in under an obfuscated name: Compose ui-graphics' Color.Companion constants that Java reads as packed colour longs
// (b = Color.Black, f = Color.White; ToolbarIconContent, InboxScreen), made with ColorKt.Color.
package y2;

import androidx.compose.ui.graphics.ColorKt;

public final class p_2 {
    public static final long b = ColorKt.Color(0xFF000000L);
    public static final long f = ColorKt.Color(0xFFFFFFFFL);

    private p_2() {}
}
