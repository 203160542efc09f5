// Stand-in for the selverel makeup kit's look (SDK can't be had): the products a look applies and how strongly.
package com.selverel.mfemakeupkit.effects;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MFEMakeupLook {
    public final List<JSONObject> products = new ArrayList<>();
    public float intensity = 1f;
}
