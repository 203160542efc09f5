// Stand-in for the Forter SDK's core: holds the configuration the SDK was started with (none until it is started) and this install's mobile id.
package com.forter.mobile.fortersdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import fraudconf.SdkConfiguration;

public final class c_2 {
    public static final c_2 r = new c_2();

    private volatile SdkConfiguration configuration;
    /** The remote settings; none arrive while Forter's servers can't be had, so lookups find nothing until put. */
    public final RemoteConfig b = new RemoteConfig();
    /** The outgoing requests. */
    public final RequestQueue d = new RequestQueue();
    /** When the analytics pings were last queued (milliseconds since the epoch). */
    public volatile long q;

    /** True once the SDK has been started with a configuration. */
    public boolean g() {
        return configuration != null;
    }

    /** Tracks an event: it is queued with the SDK's agent. */
    public void c(Object event) {
        a_2.a.h(event);
    }

    /** Remote settings by name: the setting's type and its entries. */
    public static final class RemoteConfig {
        private final java.util.Map<String, kotlin.Pair<String, g_2[]>> settings = new java.util.concurrent.ConcurrentHashMap<>();

        public kotlin.Pair<String, g_2[]> a(String name) {
            return settings.get(name);
        }

        public void put(String name, String type, g_2[] entries) {
            settings.put(name, new kotlin.Pair<>(type, entries));
        }
    }

    /** The requests waiting to be sent; the oldest is dropped once full. */
    public static final class RequestQueue {
        private static final int MAX_REQUESTS = 100;
        private final java.util.ArrayDeque<Object> requests = new java.util.ArrayDeque<>();
        /** Told the outcome of each request (a request callback, {@code k}). */
        public Object callback;

        public synchronized void enqueue(Object request) {
            if (requests.size() == MAX_REQUESTS) {
                requests.removeFirst();
            }
            requests.addLast(request);
        }
    }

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
