// Stand-in for the JSON string-escape table Lottie's moshi copy keeps private: the replacement for each ASCII character that needs one.
package com.airbnb.lottie.parser.moshi;

public final class a_2 {
    private a_2() {}

    public static final String[] h = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            h[i] = String.format("\\u%04x", i);
        }
        h['"'] = "\\\"";
        h['\\'] = "\\\\";
        h['\t'] = "\\t";
        h['\b'] = "\\b";
        h['\n'] = "\\n";
        h['\r'] = "\\r";
        h['\f'] = "\\f";
    }
}
