/*
 * Declares only constants and no behaviour: string keys and two integer counts for skin analysis
 * features. The keys fall into groups by the prefix of their values: roi_ and roi_scale_ratio_ for
 * face regions, opacity_, color_ and thickness_ for drawing settings, control_ for mode switches,
 * then feature names, HD feature names, score mappings, skin-type display modes and server task
 * keys. Interface fields are implicitly public static final, and each one here is set from a
 * literal, so each is a compile-time constant. The Java compiler copies such values into any class
 * that reads them, so changing a literal takes effect only where those classes are recompiled.
 */
package com.renvivel.perfectlib.jniproxy;

/**
 * SkinCareAI JNI Constants
 */
public interface UISkinCareAIConstants {
    /**
     * Pore regions for the ROI keys: forehead, one combined cheek and nose. The scale-ratio block
     * below also has separate left and right cheek keys.
     */
    String SKIN_AI_ROI_HD_PORE_FOREHEAD = "roi_hd_pore_forehead";
    String SKIN_AI_ROI_HD_PORE_CHEEK = "roi_hd_pore_cheek";
    String SKIN_AI_ROI_HD_PORE_NOSE = "roi_hd_pore_nose";

    /**
     * Six wrinkle regions. Each suffix here also ends a roi_scale_ratio_ key below and an
     * hd_wrinkle_ feature name further down, so adding a region means adding a key to each group.
     */
    String SKIN_AI_ROI_HD_WRINKLE_CROWFEET = "roi_hd_wrinkle_crowfeet";
    String SKIN_AI_ROI_HD_WRINKLE_PERIOCULAR = "roi_hd_wrinkle_periocular";
    String SKIN_AI_ROI_HD_WRINKLE_FOREHEAD = "roi_hd_wrinkle_forehead";
    String SKIN_AI_ROI_HD_WRINKLE_GLABELLAR = "roi_hd_wrinkle_glabellar";
    String SKIN_AI_ROI_HD_WRINKLE_NASOLABIAL = "roi_hd_wrinkle_nasolabial";
    String SKIN_AI_ROI_HD_WRINKLE_MARIONETTE = "roi_hd_wrinkle_marionette";

    /**
     * Five pore scale-ratio keys, against three pore ROI keys above. The left cheek, right cheek
     * and combined cheek keys are three separate strings, so setting one does not set the others.
     */
    String SKIN_AI_ROI_SCALE_RATIO_HD_PORE_FOREHEAD = "roi_scale_ratio_hd_pore_forehead";
    String SKIN_AI_ROI_SCALE_RATIO_HD_PORE_LEFT_CHEEK = "roi_scale_ratio_hd_pore_left_cheek";
    String SKIN_AI_ROI_SCALE_RATIO_HD_PORE_RIGHT_CHEEK = "roi_scale_ratio_hd_pore_right_cheek";
    String SKIN_AI_ROI_SCALE_RATIO_HD_PORE_CHEEK = "roi_scale_ratio_hd_pore_cheek";
    String SKIN_AI_ROI_SCALE_RATIO_HD_PORE_NOSE = "roi_scale_ratio_hd_pore_nose";

    String SKIN_AI_ROI_SCALE_RATIO_HD_WRINKLE_CROWFEET = "roi_scale_ratio_hd_wrinkle_crowfeet";
    String SKIN_AI_ROI_SCALE_RATIO_HD_WRINKLE_PERIOCULAR = "roi_scale_ratio_hd_wrinkle_periocular";
    String SKIN_AI_ROI_SCALE_RATIO_HD_WRINKLE_FOREHEAD = "roi_scale_ratio_hd_wrinkle_forehead";
    String SKIN_AI_ROI_SCALE_RATIO_HD_WRINKLE_GLABELLAR = "roi_scale_ratio_hd_wrinkle_glabellar";
    String SKIN_AI_ROI_SCALE_RATIO_HD_WRINKLE_NASOLABIAL = "roi_scale_ratio_hd_wrinkle_nasolabial";
    String SKIN_AI_ROI_SCALE_RATIO_HD_WRINKLE_MARIONETTE = "roi_scale_ratio_hd_wrinkle_marionette";

    /**
     * The severe value is written "darkcircle" with no underscore, while the mild value and the
     * color keys use "dark_circle". String matching sees the literal, not the constant name, so
     * use the constant rather than building the key from parts.
     */
    String SKIN_AI_OPACITY_HD_DARK_CIRCLE_MILD = "opacity_hd_dark_circle_mild";
    String SKIN_AI_OPACITY_HD_DARK_CIRCLE_SEVERE = "opacity_hd_darkcircle_severe";

    /**
     * The dark-circle colors have a third key, boundary, beside the two severities. Only the
     * severe opacity key above has a matching severe color key here.
     */
    String SKIN_AI_COLOR_HD_DARK_CIRCLE_MILD = "color_hd_dark_circle_mild";
    String SKIN_AI_COLOR_HD_DARK_CIRCLE_SEVERE = "color_hd_dark_circle_severe";
    String SKIN_AI_COLOR_HD_DARK_CIRCLE_BOUNDARY = "color_hd_dark_circle_boundary";

    String SKIN_AI_COLOR_HD_ACNE_WHITEHEAD = "color_hd_acne_whitehead";
    String SKIN_AI_COLOR_HD_ACNE_INFLAMMATORY = "color_hd_acne_inflammatory";
    String SKIN_AI_COLOR_HD_ACNE_BLACKHEAD = "color_hd_acne_blackhead";

    /**
     * One general acne thickness key plus one per acne type. Whitehead, inflammatory and blackhead
     * match the three acne color keys above, and all four values are distinct strings.
     */
    String SKIN_AI_THICKNESS_HD_ACNE = "thickness_hd_acne";
    String SKIN_AI_THICKNESS_HD_ACNE_WHITEHEAD = "thickness_hd_acne_whitehead";
    String SKIN_AI_THICKNESS_HD_ACNE_INFLAMMATORY = "thickness_hd_acne_inflammatory";
    String SKIN_AI_THICKNESS_HD_ACNE_BLACKHEAD = "thickness_hd_acne_blackhead";

    /**
     * Plain and hd_ keys are mixed in this block. The hd_ infix is the only difference between,
     * for example, opacity_redness and the three opacity_hd_redness_ severity keys that follow it.
     */
    String SKIN_AI_OPACITY_WRINKLE = "opacity_wrinkle";
    String SKIN_AI_OPACITY_AGE_SPOT_MILD = "opacity_age_spot_mild";
    String SKIN_AI_OPACITY_AGE_SPOT_SEVERE = "opacity_age_spot_severe";
    String SKIN_AI_OPACITY_HD_BACKGROUND = "opacity_hd_background";
    String SKIN_AI_COLOR_HD_BACKGROUND = "color_hd_background";
    String SKIN_AI_OPACITY_HD_REDNESS_MILD = "opacity_hd_redness_mild";
    String SKIN_AI_OPACITY_HD_REDNESS_MEDIUM = "opacity_hd_redness_medium";
    String SKIN_AI_OPACITY_HD_REDNESS_SEVERE = "opacity_hd_redness_severe";
    String SKIN_AI_OPACITY_REDNESS = "opacity_redness";

    /**
     * Redness and oiliness each get a bound key and mild, medium and severe HD keys, while pores
     * use border and boundary instead.
     */
    String SKIN_AI_OPACITY_HD_REDNESS_BOUND = "opacity_hd_redness_bound";
    String SKIN_AI_OPACITY_OILINESS = "opacity_oiliness";
    String SKIN_AI_OPACITY_HD_OILINESS_MILD = "opacity_hd_oiliness_mild";
    String SKIN_AI_OPACITY_HD_OILINESS_MEDIUM = "opacity_hd_oiliness_medium";
    String SKIN_AI_OPACITY_HD_OILINESS_SEVERE = "opacity_hd_oiliness_severe";
    /**
     * Use this constant rather than retyping its key. Its literal begins "opcaity", a spelling
     * different from the "opacity" prefix of every other value in the group.
     */
    String SKIN_AI_OPACITY_HD_OILINESS_BOUND = "opcaity_hd_oiliness_bound";

    String SKIN_AI_OPACITY_DARK_CIRCLE = "opacity_dark_circle";
    /**
     * Four general HD pore opacity keys come first: mild, severe, border and boundary. The
     * forehead, cheek and nose groups after them repeat mild, severe and border but have no
     * boundary key.
     */
    String SKIN_AI_OPACITY_HD_PORE_MILD = "opacity_hd_pore_mild";
    String SKIN_AI_OPACITY_HD_PORE_SEVERE = "opacity_hd_pore_severe";
    String SKIN_AI_OPACITY_HD_PORE_BORDER = "opacity_hd_pore_border";
    String SKIN_AI_OPACITY_HD_PORE_BOUNDARY = "opacity_hd_pore_boundary";

    String SKIN_AI_OPACITY_HD_PORE_FOREHEAD_MILD = "opacity_hd_pore_forehead_mild";
    String SKIN_AI_OPACITY_HD_PORE_FOREHEAD_SEVERE = "opacity_hd_pore_forehead_severe";
    String SKIN_AI_OPACITY_HD_PORE_FOREHEAD_BORDER = "opacity_hd_pore_forehead_border";

    String SKIN_AI_OPACITY_HD_PORE_CHEEK_MILD = "opacity_hd_pore_cheek_mild";
    String SKIN_AI_OPACITY_HD_PORE_CHEEK_SEVERE = "opacity_hd_pore_cheek_severe";
    String SKIN_AI_OPACITY_HD_PORE_CHEEK_BORDER = "opacity_hd_pore_cheek_border";

    String SKIN_AI_OPACITY_HD_PORE_NOSE_MILD = "opacity_hd_pore_nose_mild";
    String SKIN_AI_OPACITY_HD_PORE_NOSE_SEVERE = "opacity_hd_pore_nose_severe";
    String SKIN_AI_OPACITY_HD_PORE_NOSE_BORDER = "opacity_hd_pore_nose_border";

    String SKIN_AI_OPACITY_HD_RADIANCE = "opacity_hd_radiance";
    /**
     * Border and boundary are two separate keys for pores, in both the opacity and color groups.
     * The two pore color keys without hd_ cover only mild and severe.
     */
    String SKIN_AI_COLOR_HD_PORE_BOUNDARY = "color_hd_pore_boundary";
    String SKIN_AI_COLOR_HD_PORE_BORDER = "color_hd_pore_border";
    String SKIN_AI_COLOR_HD_PORE_MILD = "color_hd_pore_mild";
    String SKIN_AI_COLOR_HD_PORE_SEVERE = "color_hd_pore_severe";
    String SKIN_AI_COLOR_PORE_MILD = "color_pore_mild";
    String SKIN_AI_COLOR_PORE_SEVERE = "color_pore_severe";

    String SKIN_AI_COLOR_HD_PORE_FOREHEAD_BORDER = "color_hd_pore_forehead_border";
    String SKIN_AI_COLOR_HD_PORE_FOREHEAD_MILD = "color_hd_pore_forehead_mild";
    String SKIN_AI_COLOR_HD_PORE_FOREHEAD_SEVERE = "color_hd_pore_forehead_severe";

    String SKIN_AI_COLOR_HD_PORE_CHEEK_BORDER = "color_hd_pore_cheek_border";
    String SKIN_AI_COLOR_HD_PORE_CHEEK_MILD = "color_hd_pore_cheek_mild";
    String SKIN_AI_COLOR_HD_PORE_CHEEK_SEVERE = "color_hd_pore_cheek_severe";

    String SKIN_AI_COLOR_HD_PORE_NOSE_BORDER = "color_hd_pore_nose_border";
    String SKIN_AI_COLOR_HD_PORE_NOSE_MILD = "color_hd_pore_nose_mild";
    String SKIN_AI_COLOR_HD_PORE_NOSE_SEVERE = "color_hd_pore_nose_severe";

    /**
     * Wrinkle colors start with a general boundary, mild and severe set and a whole-face pair.
     * Each of the six ROI regions above then gets its own mild and severe key, though the
     * periocular pair comes before glabellar and the others in a different order.
     */
    String SKIN_AI_COLOR_HD_WRINKLE_BOUNDARY = "color_hd_wrinkle_boundary";
    String SKIN_AI_COLOR_HD_WRINKLE_MILD = "color_hd_wrinkle_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_SEVERE = "color_hd_wrinkle_severe";
    String SKIN_AI_COLOR_HD_WRINKLE_WHOLE_FACE_MILD = "color_hd_wrinkle_whole_face_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_WHOLE_FACE_SEVERE = "color_hd_wrinkle_whole_face_severe";
    String SKIN_AI_COLOR_HD_WRINKLE_PERIOCULAR_MILD = "color_hd_wrinkle_periocular_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_PERIOCULAR_SEVERE = "color_hd_wrinkle_periocular_severe";

    String SKIN_AI_COLOR_HD_WRINKLE_GLABELLAR_MILD = "color_hd_wrinkle_glabellar_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_GLABELLAR_SEVERE = "color_hd_wrinkle_glabellar_severe";

    String SKIN_AI_COLOR_HD_WRINKLE_FOREHEAD_MILD = "color_hd_wrinkle_forehead_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_FOREHEAD_SEVERE = "color_hd_wrinkle_forehead_severe";

    String SKIN_AI_COLOR_HD_WRINKLE_NASOLABIAL_MILD = "color_hd_wrinkle_nasolabial_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_NASOLABIAL_SEVERE = "color_hd_wrinkle_nasolabial_severe";

    String SKIN_AI_COLOR_HD_WRINKLE_MARIONETTE_MILD = "color_hd_wrinkle_marionette_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_MARIONETTE_SEVERE = "color_hd_wrinkle_marionette_severe";

    String SKIN_AI_COLOR_HD_WRINKLE_CROWFEET_MILD = "color_hd_wrinkle_crowfeet_mild";
    String SKIN_AI_COLOR_HD_WRINKLE_CROWFEET_SEVERE = "color_hd_wrinkle_crowfeet_severe";

    /**
     * Moisture has levels one to seven. Color keys exist with and without hd_, but the opacity
     * keys below have no hd_ form. Levels are declared in the order 3, 4, 1, 2, 5, 6, 7, and the
     * order of interface fields has no effect on their values.
     */
    String SKIN_AI_COLOR_MOISTURE_LV3 = "color_moisture_lv3";
    String SKIN_AI_COLOR_MOISTURE_LV4 = "color_moisture_lv4";
    String SKIN_AI_COLOR_HD_MOISTURE_LV3 = "color_hd_moisture_lv3";
    String SKIN_AI_COLOR_HD_MOISTURE_LV4 = "color_hd_moisture_lv4";
    String SKIN_AI_COLOR_MOISTURE_LV1 = "color_moisture_lv1";
    String SKIN_AI_COLOR_MOISTURE_LV2 = "color_moisture_lv2";
    String SKIN_AI_COLOR_MOISTURE_LV5 = "color_moisture_lv5";
    String SKIN_AI_COLOR_MOISTURE_LV6 = "color_moisture_lv6";
    String SKIN_AI_COLOR_MOISTURE_LV7 = "color_moisture_lv7";
    String SKIN_AI_COLOR_HD_MOISTURE_LV1 = "color_hd_moisture_lv1";
    String SKIN_AI_COLOR_HD_MOISTURE_LV2 = "color_hd_moisture_lv2";
    String SKIN_AI_COLOR_HD_MOISTURE_LV5 = "color_hd_moisture_lv5";
    String SKIN_AI_COLOR_HD_MOISTURE_LV6 = "color_hd_moisture_lv6";
    String SKIN_AI_COLOR_HD_MOISTURE_LV7 = "color_hd_moisture_lv7";

    String SKIN_AI_OPACITY_MOISTURE_LV3 = "opacity_moisture_lv3";
    String SKIN_AI_OPACITY_MOISTURE_LV4 = "opacity_moisture_lv4";
    String SKIN_AI_OPACITY_MOISTURE_LV1 = "opacity_moisture_lv1";
    String SKIN_AI_OPACITY_MOISTURE_LV2 = "opacity_moisture_lv2";
    String SKIN_AI_OPACITY_MOISTURE_LV5 = "opacity_moisture_lv5";
    String SKIN_AI_OPACITY_MOISTURE_LV6 = "opacity_moisture_lv6";
    String SKIN_AI_OPACITY_MOISTURE_LV7 = "opacity_moisture_lv7";

    /**
     * Radiance colors without hd_ cover only dull and radiant. The HD set adds a solid-line color,
     * and its two thickness keys cover the solid line and an outer line.
     */
    String SKIN_AI_COLOR_RADIANCE_DULL = "color_radiance_dull";
    String SKIN_AI_COLOR_RADIANCE_RADIANT = "color_radiance_radiant";

    String SKIN_AI_COLOR_HD_RADIANCE_SOLID_LINE = "color_hd_radiance_solid_line";
    String SKIN_AI_COLOR_HD_RADIANCE_DULL = "color_hd_radiance_dull";
    String SKIN_AI_COLOR_HD_RADIANCE_RADIANT = "color_hd_radiance_radiant";

    String SKIN_AI_THICKNESS_HD_RADIANCE_SOLID_LINE = "thickness_hd_radiance_solid_line";
    String SKIN_AI_THICKNESS_HD_RADIANCE_OUTER_LINE = "thickness_hd_radiance_outer_line";

    /**
     * Spot settings here are only an HD boundary color and an HD thickness. The age-spot mild and
     * severe keys sit in other blocks, one for opacity and one for color.
     */
    String SKIN_AI_COLOR_HD_SPOT_BOUNDARY = "color_hd_spot_boundary";
    String SKIN_AI_THICKNESS_HD_SPOT = "thickness_hd_spot";

    /**
     * Eye-bag and dark-circle settings mix a color without hd_, HD response and dashed-line
     * colors, and two HD thickness keys.
     */
    String SKIN_AI_COLOR_EYE_BAG = "color_eye_bag";
    String SKIN_AI_COLOR_HD_EYE_BAG_RESPONSE = "color_hd_eye_bag_response";
    String SKIN_AI_COLOR_HD_EYE_BAG_DASHED_LINE = "color_hd_eye_bag_dashed_line";
    String SKIN_AI_THICKNESS_HD_EYE_BAG = "thickness_hd_eye_bag";
    String SKIN_AI_THICKNESS_HD_DARK_CIRCLE = "thickness_hd_dark_circle";
    /**
     * All seven control_ keys have an hd_ infix. Two values differ from their constant names: the
     * eye-bag mode value spells "eye_bag" where the name has EYEBAG, and the texture boundary
     * value reads "is_show_boundary".
     */
    String SKIN_AI_CONTROL_HD_EYEBAG_RESPONSE_MODE = "control_hd_eye_bag_response_mode";
    String SKIN_AI_CONTROL_HD_DARK_BACKGROUND = "control_hd_dark_background";
    String SKIN_AI_CONTROL_HD_TEXTURE_SHOW_BOUNDARY = "control_hd_texture_is_show_boundary";
    String SKIN_AI_CONTROL_HD_PORE_HIGHLIGHT_MODE = "control_hd_pore_highlight_mode";
    String SKIN_AI_CONTROL_HD_PORE_WHOLE_FACE_BLACK_MODE = "control_hd_pore_whole_face_black_mode";
    String SKIN_AI_CONTROL_HD_CUTHEAD_MODE = "control_hd_cuthead_mode";
    String SKIN_AI_CONTROL_HD_DARK_CIRCLE_SHOW_BOUNDARY = "control_hd_dark_circle_show_boundary";

    /**
     * Oiliness and redness colors each have one general key and mild, medium and severe keys,
     * repeated as an HD set. That gives eight keys per feature.
     */
    String SKIN_AI_COLOR_OILINESS = "color_oiliness";
    String SKIN_AI_COLOR_OILINESS_MILD = "color_oiliness_mild";
    String SKIN_AI_COLOR_OILINESS_MEDIUM = "color_oiliness_medium";
    String SKIN_AI_COLOR_OILINESS_SEVERE = "color_oiliness_severe";

    String SKIN_AI_COLOR_HD_OILINESS = "color_hd_oiliness";
    String SKIN_AI_COLOR_HD_OILINESS_MILD = "color_hd_oiliness_mild";
    String SKIN_AI_COLOR_HD_OILINESS_MEDIUM = "color_hd_oiliness_medium";
    String SKIN_AI_COLOR_HD_OILINESS_SEVERE = "color_hd_oiliness_severe";

    String SKIN_AI_COLOR_REDNESS = "color_redness";
    String SKIN_AI_COLOR_REDNESS_MILD = "color_redness_mild";
    String SKIN_AI_COLOR_REDNESS_MEDIUM = "color_redness_medium";
    String SKIN_AI_COLOR_REDNESS_SEVERE = "color_redness_severe";

    String SKIN_AI_COLOR_HD_REDNESS = "color_hd_redness";
    String SKIN_AI_COLOR_HD_REDNESS_MILD = "color_hd_redness_mild";
    String SKIN_AI_COLOR_HD_REDNESS_MEDIUM = "color_hd_redness_medium";
    String SKIN_AI_COLOR_HD_REDNESS_SEVERE = "color_hd_redness_severe";
    /**
     * The two droopy-eyelid thickness values without hd_ put "thickness" at the end, for example
     * "droopy_upper_eyelid_thickness". Their HD counterparts below put it first. The colors come
     * in mild and severe for each eyelid, with and without hd_.
     */
    String SKIN_AI_THICKNESS_DROOPY_UPPER_EYELID = "droopy_upper_eyelid_thickness";
    String SKIN_AI_THICKNESS_DROOPY_LOWER_EYELID = "droopy_lower_eyelid_thickness";
    String SKIN_AI_COLOR_DROOPY_UPPER_EYELID_MILD = "color_droopy_upper_eyelid_mild";
    String SKIN_AI_COLOR_DROOPY_LOWER_EYELID_MILD = "color_droopy_lower_eyelid_mild";
    String SKIN_AI_COLOR_DROOPY_UPPER_EYELID_SEVERE = "color_droopy_upper_eyelid_severe";
    String SKIN_AI_COLOR_DROOPY_LOWER_EYELID_SEVERE = "color_droopy_lower_eyelid_severe";
    String SKIN_AI_COLOR_HD_DROOPY_UPPER_EYELID_MILD = "color_hd_droopy_upper_eyelid_mild";
    String SKIN_AI_COLOR_HD_DROOPY_LOWER_EYELID_MILD = "color_hd_droopy_lower_eyelid_mild";
    String SKIN_AI_COLOR_HD_DROOPY_UPPER_EYELID_SEVERE = "color_hd_droopy_upper_eyelid_severe";
    String SKIN_AI_COLOR_HD_DROOPY_LOWER_EYELID_SEVERE = "color_hd_droopy_lower_eyelid_severe";
    String SKIN_AI_THICKNESS_HD_DROOPY_UPPER_EYELID = "thickness_hd_droopy_upper_eyelid";
    String SKIN_AI_THICKNESS_HD_DROOPY_LOWER_EYELID = "thickness_hd_droopy_lower_eyelid";

    /**
     * Tear-trough colors exist only as HD mild and severe keys, with no plain form and no opacity
     * or thickness key.
     */
    String SKIN_AI_COLOR_HD_TEARTROUGH_MILD = "color_hd_teartrough_mild";
    String SKIN_AI_COLOR_HD_TEARTROUGH_SEVERE = "color_hd_teartrough_severe";

    /**
     * Firmness has a contour and a muscle key, each with an HD color and an HD thickness.
     */
    String SKIN_AI_COLOR_HD_FIRMNESS_CONTOUR = "color_hd_firmness_contour";
    String SKIN_AI_COLOR_HD_FIRMNESS_MUSCLE = "color_hd_firmness_muscle";

    String SKIN_AI_THICKNESS_HD_FIRMNESS_CONTOUR = "thickness_hd_firmness_contour";
    String SKIN_AI_THICKNESS_HD_FIRMNESS_MUSCLE = "thickness_hd_firmness_muscle";

    String SKIN_AI_COLOR_HD_TEXTURE_BOUNDARY = "color_hd_texture_boundary";

    String SKIN_AI_THICKNESS_HD_PORE = "thickness_hd_pore";
    String SKIN_AI_THICKNESS_HD_TEXTURE = "thickness_hd_texture";
    String SKIN_AI_THICKNESS_HD_WRINKLE = "thickness_hd_wrinkle";

    /**
     * Five skin-type colors: sensitive, T zone, U zone, oily and dry. Each appears once without
     * hd_ and once with it.
     */
    String SKIN_AI_COLOR_SKIN_TYPE_SENSITIVE = "color_skin_type_sensitive";

    String SKIN_AI_COLOR_SKIN_TYPE_T_ZONE = "color_skin_type_t_zone";
    String SKIN_AI_COLOR_SKIN_TYPE_U_ZONE = "color_skin_type_u_zone";
    String SKIN_AI_COLOR_SKIN_TYPE_OILY = "color_skin_type_oily";
    String SKIN_AI_COLOR_SKIN_TYPE_DRY = "color_skin_type_dry";

    String SKIN_AI_COLOR_HD_SKIN_TYPE_SENSITIVE = "color_hd_skin_type_sensitive";
    String SKIN_AI_COLOR_HD_SKIN_TYPE_T_ZONE = "color_hd_skin_type_t_zone";
    String SKIN_AI_COLOR_HD_SKIN_TYPE_U_ZONE = "color_hd_skin_type_u_zone";
    String SKIN_AI_COLOR_HD_SKIN_TYPE_OILY = "color_hd_skin_type_oily";
    String SKIN_AI_COLOR_HD_SKIN_TYPE_DRY = "color_hd_skin_type_dry";
    /**
     * Texture colors without hd_ have boundary, valley and peak. The HD boundary key is declared
     * earlier, near the HD firmness keys, and the HD valley and peak keys follow.
     */
    String SKIN_AI_COLOR_TEXTURE_BOUNDARY = "color_texture_boundary";
    String SKIN_AI_COLOR_TEXTURE_VALLEY = "color_texture_valley";
    String SKIN_AI_COLOR_TEXTURE_PEAK = "color_texture_peak";

    String SKIN_AI_COLOR_HD_TEXTURE_VALLEY = "color_hd_texture_valley";
    String SKIN_AI_COLOR_HD_TEXTURE_PEAK = "color_hd_texture_peak";
    String SKIN_AI_COLOR_WRINKLE_MILD = "color_wrinkle_mild";
    String SKIN_AI_COLOR_WRINKLE_SEVERE = "color_wrinkle_severe";
    String SKIN_AI_COLOR_DARK_CIRCLE_BOUNDARY = "color_dark_circle_boundary";
    String SKIN_AI_COLOR_DARK_CIRCLE_V2_MILD = "color_dark_circle_v2_mild";
    String SKIN_AI_COLOR_DARK_CIRCLE_V2_SEVERE = "color_dark_circle_v2_severe";

    /**
     * The value for the mild firmness color is just "color_firmness", with no "mild" suffix, while
     * the severe value does carry "_severe". Go by the literal when matching.
     */
    String SKIN_AI_COLOR_FIRMNESS_MILD = "color_firmness";
    String SKIN_AI_COLOR_FIRMNESS_SEVERE = "color_firmness_severe";

    String SKIN_AI_COLOR_AGE_SPOT_MILD = "color_age_spot_mild";
    String SKIN_AI_COLOR_AGE_SPOT_SEVERE = "color_age_spot_severe";

    String SKIN_AI_COLOR_ACNE_WHITEHEAD = "color_acne_whitehead";
    String SKIN_AI_COLOR_ACNE_INFLAMMATORY = "color_acne_inflammatory";
    String SKIN_AI_COLOR_ACNE_BLACKHEAD = "color_acne_blackhead";

    /**
     * Both counts are fixed literals, not computed from the key lists below. For scale, the blocks
     * below declare 20 SKIN_FEATURE_ names and 27 SKIN_HD_FEATURE_ names, 47 in all. Adding a
     * feature key changes neither number.
     */
    int SKIN_CARE_AI_FEATURE_COUNT = 16;
    int SKIN_CARE_AI_MAX_FEATURE_COUNT = 50;

    /**
     * Standard feature names. Two of them, the display_v2 eyelid names, have values that start
     * with "hd_" although they sit in this group. Dark circle and texture each have a second
     * variant key, dark_circle_v2 and texture_stream.
     */
    String SKIN_FEATURE_ACNE = "acne";
    String SKIN_FEATURE_AGE_SPOT = "age_spot";
    String SKIN_FEATURE_DARK_CIRCLE = "dark_circle";
    String SKIN_FEATURE_DARK_CIRCLE_V2 = "dark_circle_v2";
    String SKIN_FEATURE_DROOPY_LOWER_EYELID = "droopy_lower_eyelid";
    String SKIN_FEATURE_DROOPY_LOWER_EYELID_DISPLAY_V2 = "hd_droopy_lower_eyelid_display_v2";
    String SKIN_FEATURE_DROOPY_UPPER_EYELID = "droopy_upper_eyelid";
    String SKIN_FEATURE_DROOPY_UPPER_EYELID_DISPLAY_V2 = "hd_droopy_upper_eyelid_display_v2";
    String SKIN_FEATURE_EYE_BAG = "eye_bag";
    String SKIN_FEATURE_FIRMNESS = "firmness";
    String SKIN_FEATURE_MOISTURE = "moisture";
    String SKIN_FEATURE_OILINESS = "oiliness";
    String SKIN_FEATURE_PORE = "pore";
    String SKIN_FEATURE_RADIANCE = "radiance";
    String SKIN_FEATURE_REDNESS = "redness";
    String SKIN_FEATURE_SKIN_TYPE = "skin_type";
    String SKIN_FEATURE_TEARTROUGH = "teartrough";
    String SKIN_FEATURE_TEXTURE = "texture";
    String SKIN_FEATURE_TEXTURE_STREAM = "texture_stream";
    String SKIN_FEATURE_WRINKLE = "wrinkle";

    /**
     * HD feature names prefix "hd_" to a feature name or to a region suffix. The pore regions
     * match the scale-ratio keys, including both cheeks and the combined cheek, and the wrinkle
     * regions match the ROI keys.
     */
    String SKIN_HD_FEATURE_MOISTURE = "hd_moisture";
    String SKIN_HD_FEATURE_OILINESS = "hd_oiliness";
    String SKIN_HD_FEATURE_FIRMNESS = "hd_firmness";
    String SKIN_HD_FEATURE_PORE = "hd_pore";
    String SKIN_HD_FEATURE_PORE_FOREHEAD = "hd_pore_forehead";
    String SKIN_HD_FEATURE_PORE_LEFT_CHEEK = "hd_pore_left_cheek";
    String SKIN_HD_FEATURE_PORE_RIGHT_CHEEK = "hd_pore_right_cheek";
    String SKIN_HD_FEATURE_PORE_CHEEK = "hd_pore_cheek";
    String SKIN_HD_FEATURE_PORE_NOSE = "hd_pore_nose";
    String SKIN_HD_FEATURE_WRINKLE = "hd_wrinkle";
    String SKIN_HD_FEATURE_WRINKLE_CROWFEET = "hd_wrinkle_crowfeet";
    String SKIN_HD_FEATURE_WRINKLE_PERIOCULAR = "hd_wrinkle_periocular";
    String SKIN_HD_FEATURE_WRINKLE_FOREHEAD = "hd_wrinkle_forehead";
    String SKIN_HD_FEATURE_WRINKLE_GLABELLAR = "hd_wrinkle_glabellar";
    String SKIN_HD_FEATURE_WRINKLE_NASOLABIAL = "hd_wrinkle_nasolabial";
    String SKIN_HD_FEATURE_WRINKLE_MARIONETTE = "hd_wrinkle_marionette";
    String SKIN_HD_FEATURE_ACNE = "hd_acne";
    String SKIN_HD_FEATURE_SPOT = "hd_spot";
    String SKIN_HD_FEATURE_RADIANCE = "hd_radiance";
    String SKIN_HD_FEATURE_DARKCIRCLE = "hd_dark_circle";
    String SKIN_HD_FEATURE_EYE_BAG = "hd_eye_bag";
    String SKIN_HD_FEATURE_DROOPY_UPPER_EYELID = "hd_droopy_upper_eyelid";
    String SKIN_HD_FEATURE_DROOPY_LOWER_EYELID = "hd_droopy_lower_eyelid";
    String SKIN_HD_FEATURE_TEARTROUGH = "hd_teartrough";
    String SKIN_HD_FEATURE_SKIN_TYPE = "hd_skin_type";
    String SKIN_HD_FEATURE_REDNESS = "hd_redness";
    String SKIN_HD_FEATURE_TEXTURE = "hd_texture";

    /**
     * The two score mapping values, "generic" and "el", are plain strings with no other meaning in
     * this interface.
     */
    String SKIN_SCORE_MAPPING_GENERIC = "generic";
    String SKIN_SCORE_MAPPING_EL = "el";

    /**
     * Three display modes for skin type: the default, T zone only and U zone only.
     */
    String SKIN_SKIN_TYPE_DISPLAY_MODE_DEFAULT = "default";
    String SKIN_SKIN_TYPE_DISPLAY_MODE_T_ZONE_ONLY = "t_zone_only";
    String SKIN_SKIN_TYPE_DISPLAY_MODE_U_ZONE_ONLY = "u_zone_only";

    /**
     * Server task keys have no underscore after "hd", so "hdwrinkle" and the feature name
     * "hd_wrinkle" are different strings. Only four HD features have one: wrinkle, acne, pore and
     * texture.
     */
    String SKIN_HD_SERVER_TASK_KEY_WRINKLE = "hdwrinkle";
    String SKIN_HD_SERVER_TASK_KEY_ACNE = "hdacne";
    String SKIN_HD_SERVER_TASK_KEY_PORE = "hdpore";
    String SKIN_HD_SERVER_TASK_KEY_TEXTURE = "hdtexture";
}
