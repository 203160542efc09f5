package com.renvivel.perfectlib.makeupcam.template;

import android.text.TextUtils;

import java.util.HashMap;

/** Map that removes the key instead of storing an empty value. */
final class NonEmptyValueMap extends HashMap<String, String> {
    private LocalizedString owner;

    public NonEmptyValueMap(LocalizedString localizedString) {
        this.owner = localizedString;
    }

    @Override
    public final String put(String str, String str2) {
        // Returns the previous value either way. For an empty value that is whatever remove took
        // out.
        return TextUtils.isEmpty(str2) ? remove(str) : (String) super.put(str, str2);
    }
}
