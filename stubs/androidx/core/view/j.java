// Stand-in for androidx.core's R8-merged API-level helpers at this name: h = View importantForContentCapture YES (API 30+), c = ContextCompat.getAttributionTag, a = ContextCompat.createAttributionContext.
package androidx.core.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class j {
    private j() {
    }

    public static void h(View view) {
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
        }
    }

    public static String c(Context context) {
        return ContextCompat.getAttributionTag(context);
    }

    public static Context a(Context context, String attributionTag) {
        return ContextCompat.createAttributionContext(context, attributionTag);
    }
}
