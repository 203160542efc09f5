// Stand-in for the selverel makeup kit's shade of a product (SDK can't be had): its render data, added to a look as one product.
package com.selverel.mfemakeupkit.effects;

import org.json.JSONObject;

public class MFEMakeupShadeInfo {
    public final JSONObject renderData;

    public MFEMakeupShadeInfo(JSONObject renderData) {
        this.renderData = renderData;
    }

    /** Adds this shade to the look under the category; replaceCategory drops the category's earlier shades first. */
    public void applyToLook(MFEMakeupLook look, String category, boolean replaceCategory) {
        if (replaceCategory) {
            for (int i = look.products.size() - 1; i >= 0; i--) {
                if (category.equals(look.products.get(i).optString("category"))) look.products.remove(i);
            }
        }
        look.products.add(renderData);
    }
}
