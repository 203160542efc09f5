// Stand-in for the selverel makeup kit's product description (SDK can't be had): its category and the shades it offers.
package com.selverel.mfemakeupkit.effects;

import java.util.ArrayList;
import java.util.List;

public class MFEMakeupProductInfo {
    public final String category;
    public final List<MFEMakeupShadeInfo> shadeInfoList = new ArrayList<>();

    public MFEMakeupProductInfo(String category) {
        this.category = category;
    }
}
