// Missing project class, written from its one caller (MirrorComposeLambda, the mirror's save-picture icon): the icon's colours,
// saved (the palette's accent) and not saved yet (the palette's near-black), both readable on the button's light fill.
package colors;

import app.theme2.ColorPalette;

public final class Colors {
    public static final long Confirmed = ColorPalette.Color01;
    public static final long Neutral = ColorPalette.Color04;

    private Colors() {
    }
}
