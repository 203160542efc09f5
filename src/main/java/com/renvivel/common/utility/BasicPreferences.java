/*
 * Wraps a SharedPreferences instance, either a given DatabaseSharedPreferences or one opened by
 * name through AsyncSharedPreferences. Both getDelegatePreferences and delegate return that same
 * instance for forwarding.
 */
package com.renvivel.common.utility;

import android.content.SharedPreferences;

public class BasicPreferences extends ForwardingSharedPreferences {
    private final SharedPreferences preferences;

    public BasicPreferences(DatabaseSharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final SharedPreferences getDelegatePreferences() {
        return preferences;
    }

    @Override
    public Object delegate() {
        return preferences;
    }

    public BasicPreferences(String str) {
        preferences = AsyncSharedPreferences.open(str);
    }
}
