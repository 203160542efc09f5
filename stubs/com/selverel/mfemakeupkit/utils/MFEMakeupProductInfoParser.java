// Stand-in for the selverel makeup kit's look parser (SDK can't be had): one product per JSON object of the array.
package com.selverel.mfemakeupkit.utils;

import com.selverel.mfemakeupkit.effects.MFEMakeupLook;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MFEMakeupProductInfoParser {
    public static final class ParserException extends Exception {
        public ParserException(String message) {
            super(message);
        }
    }

    /** The parsed look (a). */
    public static final class LookResult {
        public final MFEMakeupLook a;

        public LookResult(MFEMakeupLook look) {
            this.a = look;
        }
    }

    private MFEMakeupProductInfoParser() {
    }

    public static LookResult parseLookFromJSONArray(JSONArray array) throws ParserException {
        MFEMakeupLook look = new MFEMakeupLook();
        for (int i = 0; i < array.length(); i++) {
            JSONObject product = array.optJSONObject(i);
            if (product == null) {
                throw new ParserException("Product " + i + " is not a JSON object");
            }
            look.products.add(product);
        }
        return new LookResult(look);
    }
}
