// Missing com.renvivel SDK class: encodes the UMA device id's random bytes as URL-safe Base64 with '~'
// for padding, the form UniqueIdProvider checks (32 bytes give 44 characters).
package com.renvivel.uma;

import android.util.Base64;

final class IdEncoder {
    private IdEncoder() {
    }

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP).replace('=', '~');
    }
}
