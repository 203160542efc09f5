package app.theme2;

import y2.ColorProvider;

/**
 * Colours packed as longs by ColorProvider. Several constants share a value; e.g. Color03, Color08
 * and Color14 all use 4294111986.
 */
public abstract class ColorPalette {

    /**
     * Values above 2147483647 need a long literal and the fromArgb overload.
     */
    public static final long Color01 = ColorProvider.fromArgb(4282171055L);
    public static final long Color02 = ColorProvider.fromArgb(4288404690L);

    static {
        ColorProvider.fromArgb(4291029732L);
        ColorProvider.fromArgb(4293326580L);
        ColorProvider.fromArgb(4287269514L);
        ColorProvider.fromArgb(4293322470L);
    }

    public static final long Color03 = ColorProvider.fromArgb(4294111986L);

    static {
        ColorProvider.fromArgb(4293543567L);
    }

    public static final long Color04 = ColorProvider.fromArgb(4280361249L);
    public static final long Color05 = ColorProvider.fromArgb(4289467482L);
    public static final long Color06 = ColorProvider.fromArgb(4293277500L);

    static {
        ColorProvider.fromArgb(4294962158L);
    }

    public static final long Color07 = ColorProvider.fromArgb(2566914048L);
    public static final long Color08 = ColorProvider.fromArgb(4294111986L);
    /**
     * Color09, Color15 and Color19 hold equal values; editing one leaves the others unchanged.
     */
    public static final long Color09 = ColorProvider.fromArgb(4293322470L);

    static {
        ColorProvider.fromArgb(2583691263L);
        ColorProvider.fromArgb(3422552064L);
    }

    public static final long Color10 = ColorProvider.fromArgb(3003121664L);

    static {
        ColorProvider.fromArgb(2147483648L);
    }

    /**
     * 855638016 (0x33000000) fits in a signed int, so the int overload is used; every other value
     * here exceeds Integer.MAX_VALUE.
     */
    public static final long Color11 = ColorProvider.fromArgbInt(855638016);
    /**
     * 4278190080 is 0xFF000000 and 4294967295 below is 0xFFFFFFFF, showing the alpha byte first.
     */
    public static final long Color12 = ColorProvider.fromArgb(4278190080L);
    public static final long Color13 = ColorProvider.fromArgb(4294967295L);
    public static final long Color14 = ColorProvider.fromArgb(4294111986L);
    public static final long Color15 = ColorProvider.fromArgb(4293322470L);
    public static final long Color16 = ColorProvider.fromArgb(4290756543L);
    public static final long Color17 = ColorProvider.fromArgb(4284045657L);
    public static final long Color18 = ColorProvider.fromArgb(4285887861L);
    public static final long Color19 = ColorProvider.fromArgb(4293322470L);
    public static final long Color20 = ColorProvider.fromArgb(4294951351L);
    public static final long Color21 = ColorProvider.fromArgb(4288222999L);
    public static final long Color22 = ColorProvider.fromArgb(4293457385L);
    public static final long Color23 = ColorProvider.fromArgb(4294871825L);
    public static final long Color24 = ColorProvider.fromArgb(4292889556L);
    public static final long Color25 = ColorProvider.fromArgb(4293088868L);
}
