// Stand-in for the selverel makeup kit's look parser (SDK can't be had): one product per JSON object of the array.
package com.selverel.mfemakeupkit.utils;

import com.selverel.mfemakeupkit.effects.MFEMakeupLook;
import com.selverel.mfemakeupkit.effects.MFEMakeupProductInfo;
import com.selverel.mfemakeupkit.effects.MFEMakeupShadeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

    /** The products parsed from one render-data document. */
    public static final class ParseResult {
        public final List<MFEMakeupProductInfo> productInfoList = new ArrayList<>();
    }

    private MFEMakeupProductInfoParser() {
    }

    /** Reads a render-data document: one JSON object (a product) or an array of them; each product is one shade of its "category". */
    public static ParseResult parse(String json) throws ParserException {
        ParseResult result = new ParseResult();
        try {
            String text = json.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
            for (int i = 0; i < array.length(); i++) {
                JSONObject product = array.getJSONObject(i);
                MFEMakeupProductInfo info = new MFEMakeupProductInfo(product.optString("category"));
                info.shadeInfoList.add(new MFEMakeupShadeInfo(product));
                result.productInfoList.add(info);
            }
        } catch (JSONException e) {
            throw new ParserException(e.getMessage());
        }
        return result;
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
