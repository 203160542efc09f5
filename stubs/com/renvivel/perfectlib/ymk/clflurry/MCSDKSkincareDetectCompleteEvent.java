// Missing com.renvivel SDK analytics event: a skin analysis finished, with the features analysed.
package com.renvivel.perfectlib.ymk.clflurry;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class MCSDKSkincareDetectCompleteEvent extends BaseEvent {
    public MCSDKSkincareDetectCompleteEvent(List<String> features) {
        super("MCSDK_Skincare_Detect_Complete", "1");
        Map<String, String> params = newBasicParams();
        params.put("features", TextUtils.join(",", features));
        setParams(params);
    }
}
