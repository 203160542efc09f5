package app.product;

import android.text.Spanned;

/**
 * An item which holds a {@link Spanned}
 */
public final class SpannedItem extends CameraXInitializer {

    /**
     * Fixed at construction; different text needs a new item.
     */
    public final Spanned text;

    public SpannedItem(Spanned text) {
        this.text = text;
    }
}
