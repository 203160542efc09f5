/*
 * Reports whether the device's Android API level reaches a given level.
 */
package app.config;

import android.os.Build;

public final class SdkVersion {
    public static boolean isAtLeastSdk(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
