package app.theme2;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colours packed as longs by ColorKt.Color. Several constants share a value; e.g. Color03, Color08
 * and Color14 all use 4294111986.
 */
public abstract class ColorPalette {

    /**
     * Values above 2147483647 need a long literal and the Color(long) overload.
     */
    public static final long Color01 = ColorKt.Color(4282171055L);
    public static final long Color02 = ColorKt.Color(4288404690L);

    static {
        ColorKt.Color(4291029732L);
        ColorKt.Color(4293326580L);
        ColorKt.Color(4287269514L);
        ColorKt.Color(4293322470L);
    }

    public static final long Color03 = ColorKt.Color(4294111986L);

    static {
        ColorKt.Color(4293543567L);
    }

    public static final long Color04 = ColorKt.Color(4280361249L);
    public static final long Color05 = ColorKt.Color(4289467482L);
    public static final long Color06 = ColorKt.Color(4293277500L);

    static {
        ColorKt.Color(4294962158L);
    }

    public static final long Color07 = ColorKt.Color(2566914048L);
    public static final long Color08 = ColorKt.Color(4294111986L);
    /**
     * Color09, Color15 and Color19 hold equal values; editing one leaves the others unchanged.
     */
    public static final long Color09 = ColorKt.Color(4293322470L);

    static {
        ColorKt.Color(2583691263L);
        ColorKt.Color(3422552064L);
    }

    public static final long Color10 = ColorKt.Color(3003121664L);

    static {
        ColorKt.Color(2147483648L);
    }

    /**
     * 855638016 (0x33000000) fits in a signed int, so the int overload is used; every other value
     * here exceeds Integer.MAX_VALUE.
     */
    public static final long Color11 = ColorKt.Color(855638016);
    /**
     * 4278190080 is 0xFF000000 and 4294967295 below is 0xFFFFFFFF, showing the alpha byte first.
     */
    public static final long Color12 = ColorKt.Color(4278190080L);
    public static final long Color13 = ColorKt.Color(4294967295L);
    public static final long Color14 = ColorKt.Color(4294111986L);
    public static final long Color15 = ColorKt.Color(4293322470L);
    public static final long Color16 = ColorKt.Color(4290756543L);
    public static final long Color17 = ColorKt.Color(4284045657L);
    public static final long Color18 = ColorKt.Color(4285887861L);
    public static final long Color19 = ColorKt.Color(4293322470L);
    public static final long Color20 = ColorKt.Color(4294951351L);
    public static final long Color21 = ColorKt.Color(4288222999L);
    public static final long Color22 = ColorKt.Color(4293457385L);
    public static final long Color23 = ColorKt.Color(4294871825L);
    public static final long Color24 = ColorKt.Color(4292889556L);
    public static final long Color25 = ColorKt.Color(4293088868L);

    /**
     * The mirror's round picture buttons (PictureActions): a black focus border; a white fill, light grey while pressed and
     * mid grey while disabled, each distinct and under a dark icon that stays readable.
     */
    public static final long buttonBorder = ColorKt.Color(4278190080L);
    public static final long buttonDefault = ColorKt.Color(4294967295L);
    public static final long buttonPressed = ColorKt.Color(4292335575L);
    public static final long buttonDisabled = ColorKt.Color(4289769648L);
}
