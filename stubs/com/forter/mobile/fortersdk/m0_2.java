// Stand-in for a Forter SDK JSON event: its kind and the JSON it carries.
package com.forter.mobile.fortersdk;

import org.json.JSONObject;

public final class m0_2 {
    public final int a;
    public final JSONObject b = new JSONObject();

    public m0_2(int kind) {
        this.a = kind;
    }
}
