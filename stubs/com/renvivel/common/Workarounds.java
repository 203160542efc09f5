// Missing com.renvivel SDK class: device workarounds; the Samsung S3 mini one has nothing to do on other devices.
package com.renvivel.common;

public final class Workarounds {
    private Workarounds() {
    }

    public static void ofSamsungS3miniBug() {
    }
}
