// Missing com.renvivel SDK class: the host app's package name, sent with the SDK's requests.
package com.renvivel.perfectlib.ymk.widgetpool.aboutPage;

import com.renvivel.common.PfCommons;

public final class AboutPageHelper {
    private AboutPageHelper() {
    }

    public static String getPackageName() {
        return PfCommons.getApplicationContext().getPackageName();
    }
}
