/*
 * Fetches PackageInfo for a package by name, choosing the PackageManager overload that the running
 * Android release supports. Callers pass flags as a long, and a two-argument form uses 0. Below
 * API 33 the call goes through the int-flags overload; from 33 on the flags are wrapped in
 * PackageInfoFlags. NameNotFoundException reaches the caller unchanged.
 */
package app.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageInfoCompat {

    /**
     * Retrieves application package information through the int flags overload
     */
    private static PackageInfo getPackageInfoLegacy(PackageManager pm,
                                                    String packageName,
                                                    long flags) throws PackageManager.NameNotFoundException {
        // Narrowing to int drops the upper 32 bits, so only flags that fit in an int reach older
        // platforms.
        return pm.getPackageInfo(packageName,
                (int) flags);
    }

    /**
     * Helpers for retrieving application package information
     */
    public static PackageInfo getPackageInfo(PackageManager pm,
                                             String packageName) throws PackageManager.NameNotFoundException {
        // Flags of 0 request the base package data with no optional sections.
        return getPackageInfo(pm, packageName, 0);
    }


    /**
     * Helpers for retrieving application package information
     */
    public static PackageInfo getPackageInfo(PackageManager pm,
                                             String packageName, long flags) throws PackageManager.NameNotFoundException {
        PackageInfo pInfo;
        // API 33 added the PackageInfoFlags overload, so older releases must use the int overload
        // or the call fails.
        if (Build.VERSION.SDK_INT < 33) {
            pInfo = getPackageInfoLegacy(pm, packageName,
                    (int) flags);
        } else {
            pInfo=   pm.getPackageInfo(packageName,
                    PackageManager.PackageInfoFlags.of(flags));
        }


        return pInfo;
    }
}
