package app.product;

import android.text.SpannableStringBuilder;

/**
 * An item which holds a {@link SpannableStringBuilder}.
 * <p>
 * The string builder is mutable.
 */
public final class SpannableItem extends CameraXInitializer {

    /**
     * Not final, so a different builder can replace this one.
     */
    public SpannableStringBuilder text;
}
