/*
 * Fixed content-version strings that go with server requests, plus a language getter that returns
 * SettingHelper's locale code.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import com.renvivel.perfectlib.ymk.utility.SettingHelper;

public final class Value {
    private Value() {
    }

    public static String getLanguage() {
        return SettingHelper.getLanguageLocaleCode();
    }

    /**
     * Each version is tied to one content type; the server may answer differently when a value
     * changes, so change them one at a time.
     */
    public static final String LOOK_TUTORIAL_MAPPING_CONTENT_VER = "1.0";
    public static final String TUTORIAL_CONTENT_VER = "4.0";
    public static final String BACKGROUND_ITEM_CONTENT_VER = "44.0";
    public static final String BACKGROUND_TEMPLATE_CONTENT_VER = "2.0";
    public static final String SKIN_CARE_CONTENT_VER = "1.0";
    public static final String SKIN_CARE_3_DETECTION_FEATURES_CONTENT_VER = "1.0";
    public static final String SHADE_FINDER_CONTENT_VER = "1.0";
    public static final String MAKEUP_SDK_INIT_SETTING_CONTENT_VER = "1.0";
}
