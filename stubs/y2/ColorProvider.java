// Stand-in under an obfuscated name: Compose ui-graphics' Color(long) and Color(int) (ColorKt.Color), which pack an ARGB value.
package y2;

public final class ColorProvider {
    public static long fromArgb(long argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }

    public static long fromArgbInt(int argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }
}
