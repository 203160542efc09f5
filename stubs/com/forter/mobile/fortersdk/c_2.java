// Stand-in for the Forter SDK's core: holds the configuration the SDK was started with (none until it is started) and this install's mobile id.
package com.forter.mobile.fortersdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import fraudconf.SdkConfiguration;

public final class c_2 {
    public static final c_2 r = new c_2();

    private volatile SdkConfiguration configuration;

    public SdkConfiguration h() {
        return configuration;
    }

    /** Keeps the configuration the SDK was started with. */
    public void b(SdkConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The device's mobile id: made once and kept in the app's preferences, so it is stable across launches. */
    public synchronized String i(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("forter_sdk", Context.MODE_PRIVATE);
        String uid = preferences.getString("mobile_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("mobile_uid", uid).apply();
        }
        return uid;
    }
}
