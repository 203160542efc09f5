/*
 * Holds one immutable color entry as eight strings: set GUID, pattern type, color, intensity,
 * source, extra data, SKU item GUID and a second extension value, plus shared JSON key constants.
 * The main constructor takes these in that positional order, which differs from field declaration
 * order. The copy constructor derives a variant that differs only in color. No parsing or
 * validation happens here; every value is stored and returned as given, nulls included.
 */
package com.renvivel.perfectlib.makeupcam.template;

public final class ColorInfo {
    /**
     * Key names for color attributes in JSON; this class itself never reads them.
     */
    public static final String COLOR_INTENSITY_JSON_NAME = "color_intensity";
    public static final String COVERAGE_INTENSITY_JSON_NAME = "coverage_intensity";
    public static final String ENGINE_COLOR_JSON_NAME = "engine_color";
    public static final String GLOSS_JSON_NAME = "gloss";
    public static final String GLOW_INTENSITY_JSON_NAME = "glow_intensity";
    public static final String HAIR_DYE_MODE_JSON_NAME = "hair_dye_mode";
    public static final String INNER_TEXT_JSON_NAME = "inner_text";
    public static final String IS_SHIMMER_JSON_NAME = "is_shimmer";
    public static final String LEVEL_DEFAULT_JSON_NAME = "level_default";
    public static final String LEVEL_MAX_JSON_NAME = "level_max";
    public static final String METALLIC_INTENSITY_JSON_NAME = "metallic_intensity";
    public static final String SHIMMER_COLOR_JSON_NAME = "shimmer_color";
    public static final String SHIMMER_DENSITY_JSON_NAME = "shimmer_density";
    public static final String SHIMMER_GRANULARITY_JSON_NAME = "shimmer_granularity";
    public static final String SHIMMER_INTENSITY_JSON_NAME = "shimmer_intensity";
    public static final String SHINE_INTENSITY_JSON_NAME = "shine_intensity";
    public static final String SKIN_SMOOTH_INTENSITY_JSON_NAME = "skin_smooth_intensity";
    public static final String TRANSPARENCY_JSON_NAME = "transparency";
    private final String color;
    private final String extraData;
    private final String ext2;
    private final String intensity;
    private final String patternType;
    private final String setGUID;
    private final String skuItemGUID;
    private final String source;

    /**
     * Positional order is setGUID, patternType, color, intensity, source, extraData, skuItemGUID,
     * ext2; all are Strings, so a misordered call still compiles.
     */
    public ColorInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        this.setGUID = str;
        this.patternType = str2;
        this.color = str3;
        this.intensity = str4;
        this.source = str5;
        this.extraData = str6;
        this.skuItemGUID = str7;
        this.ext2 = str8;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getExt2() {
        return this.ext2;
    }

    public final String getExtraData() {
        return this.extraData;
    }

    public final String getIntensity() {
        return this.intensity;
    }

    public final String getPatternType() {
        return this.patternType;
    }

    public final String getSetGUID() {
        return this.setGUID;
    }

    public final String getSkuItemGUID() {
        return this.skuItemGUID;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Copies seven fields from colorInfo and takes only the color from str, keeping intensity,
     * GUIDs and the rest; colorInfo must be non-null.
     */
    public ColorInfo(ColorInfo colorInfo, String str) {
        this.setGUID = colorInfo.setGUID;
        this.patternType = colorInfo.patternType;
        this.color = str;
        this.intensity = colorInfo.intensity;
        this.source = colorInfo.source;
        this.extraData = colorInfo.extraData;
        this.skuItemGUID = colorInfo.skuItemGUID;
        this.ext2 = colorInfo.ext2;
    }
}
