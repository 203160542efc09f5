// Stand-in for ResourcesCompat's private loadFont: hands on to the public ResourcesCompat.getFont.
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        if (isCachedOnly) return ResourcesCompat.getCachedFont(context, id);
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
