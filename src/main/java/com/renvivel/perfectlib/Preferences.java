/*
 * Persists skin-care feature settings as entries in one shared preferences store and reads them
 * back. Save methods take service responses or plain values and reduce them to booleans, strings,
 * or lists and maps encoded as JSON through the shared Gson instance, then commit them; getters
 * decode the same keys and fall back to defaults. The list and flag savers first write a cleared
 * value, so each save replaces the earlier state instead of merging with it.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
@KeepPublicClassMembers
public final class Preferences {

    private Preferences() {
    }

    /**
     * Single store shared by every static method. All keys below live in it, so renaming a key
     * orphans values already saved under the old one.
     */
    private static SharedPreferences preferences = new BasicPreferences(DatabaseSharedPreferences.create("SkinCare3Preferences"));

    private static final String FEATURE_EMULATION_LIST = "FEATURE_EMULATION_LIST";
    private static final String FEATURE_LIST = "FEATURE_LIST";
    private static final String FEATURE_LIVE_LIST = "FEATURE_LIVE_LIST";
    private static final String FEATURE_CHECK_INVENTORY = "FEATURE_CHECK_INVENTORY";
    private static final String FEATURE_COLOR_MAP = "FEATURE_COLOR_MAP";

    private static final String FEATURE_SKIN_TYPE_DETECTION = "FEATURE_SKIN_TYPE_DETECTION";
    private static final String FEATURE_SKIN_TYPE_SENSITIVE = "FEATURE_SKIN_TYPE_SENSITIVE";

    private static final String FEATURE_FITZPATRICK_DETECTION = "FEATURE_FITZPATRICK_DETECTION";

    private static final String FEATURE_HD = "FEATURE_HD";

    /**
     * Keeps only known feature names and preserves input order and duplicates; hd_ names pass only
     * when canHD is true. Example: [wrinkle, hd_wrinkle, foo] gives [wrinkle] with canHD false and
     * [wrinkle, hd_wrinkle] with true.
     */
    private static List<String> filterFeatureNames(Iterable<String> list, boolean canHD) {
        final List<String> normal = Arrays.asList("dark_circle", "moisture", "oiliness", "redness", "texture", "wrinkle", "age_spot", "acne",
                "eye_bag", "dark_circle_v2", "pore", "radiance", "firmness", "droopy_upper_eyelid", "droopy_lower_eyelid", "teartrough");
        final List<String> hd = Arrays.asList("hd_dark_circle", "hd_moisture", "hd_oiliness", "hd_redness", "hd_texture", "hd_wrinkle",
                "hd_spot", "hd_acne",
                "hd_eye_bag", "hd_pore", "hd_radiance", "hd_firmness", "hd_droopy_upper_eyelid", "hd_droopy_lower_eyelid", "hd_teartrough");

        final Set<String> keep = new HashSet<>(normal);
        if (canHD) {
            keep.addAll(hd);
        }

        final List<String> dst = new ArrayList<>();
        for (final String src : list) {
            if (keep.contains(src)) {
                dst.add(src);
            }
        }
        return dst;
    }

    public static String getCheckInventory() {
        // The default matches what saveCheckInventory writes for empty input, so a missing value
        // and a cleared value read the same.
        return preferences.getString(FEATURE_CHECK_INVENTORY, "false");
    }

    public static Map<String, String> getColorMap() {
        final String value = preferences.getString(FEATURE_COLOR_MAP, null);
        // Gson returns null for a null string, so this yields null when no map has been saved;
        // unlike the list getters, there is no empty fallback.
        return GsonHelper.GSON.fromJson(value, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static List<String> getFeatureEmulationList() {
        final String emulationList = preferences.getString(FEATURE_EMULATION_LIST, null);
        final List<String> list = GsonHelper.GSON.fromJson(emulationList, new TypeToken<List<String>>() {
        }.getType());
        // A missing key decodes to null, which is replaced by an immutable empty list, so callers
        // must not add to the result.
        return list != null ? list : Collections.<String>emptyList();
    }

    public static boolean getFeatureHD() {
        return preferences.getBoolean(FEATURE_HD, false);
    }

    public static List<String> getFeatureList() {
        final String featureList = preferences.getString(FEATURE_LIST, null);
        final List<String> list = GsonHelper.GSON.fromJson(featureList, new TypeToken<List<String>>() {
        }.getType());
        // Same null-to-empty fallback as getFeatureEmulationList.
        return list != null ? list : Collections.<String>emptyList();
    }

    public static List<String> getFeatureLiveList() {
        final String featureLiveList = preferences.getString(FEATURE_LIVE_LIST, null);
        final List<String> list = GsonHelper.GSON.fromJson(featureLiveList, new TypeToken<List<String>>() {
        }.getType());
        return list != null ? list : Collections.<String>emptyList();
    }

    public static boolean getFitzpatrickDetection() {
        return preferences.getBoolean(FEATURE_FITZPATRICK_DETECTION, false);
    }

    public static boolean getSkinTypeDetection() {
        return preferences.getBoolean(FEATURE_SKIN_TYPE_DETECTION, false);
    }

    public static boolean getSkinTypeSensitive() {
        return preferences.getBoolean(FEATURE_SKIN_TYPE_SENSITIVE, false);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveCheckInventory(final String checkInventory) {
        // TextUtils.isEmpty treats null and "" alike, so both store "false".
        if (!TextUtils.isEmpty(checkInventory)) {
            preferences.edit().putString(FEATURE_CHECK_INVENTORY, checkInventory).commit();
        } else {
            preferences.edit().putString(FEATURE_CHECK_INVENTORY, "false").commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveColorMap(final Map<String, String> colorMap) {
        // A null map serializes to the JSON literal null, which getColorMap decodes back to null.
        final String value = GsonHelper.GSON.toJson(colorMap);
        preferences.edit().putString(FEATURE_COLOR_MAP, value).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveFeatureHD(final boolean v) {
        preferences.edit().putBoolean(FEATURE_HD, v).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSkincareFitzpatrick(final SkincareService.SkincareFitzpatrick skincareFitzpatrick) {
        // The flag is cleared first so that a response without the value turns it off. The loop
        // only ever sets true, and repeated entries just rewrite true.
        preferences.edit().putBoolean(FEATURE_FITZPATRICK_DETECTION, false).commit();
        for (final String f : skincareFitzpatrick.values) {
            if ("fitzpatrick_detection".equals(f)) {
                preferences.edit().putBoolean(FEATURE_FITZPATRICK_DETECTION, true).commit();
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSkincareSkinEmulation(final SkincareService.SkincareSkinEmulation skincareSkinEmulation) {
        // reset
        preferences.edit().putString(FEATURE_EMULATION_LIST, GsonHelper.GSON.toJson(Collections.<String>emptyList())).commit();

        // A null response, null values or an empty list all leave the cleared empty list in place.
        if (skincareSkinEmulation != null && skincareSkinEmulation.values != null && !skincareSkinEmulation.values.isEmpty()) {
            preferences.edit().putString(FEATURE_EMULATION_LIST, GsonHelper.GSON.toJson(skincareSkinEmulation.values)).commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSkincareSkinFeature(final SkincareService.SkincareSkinFeature skincareSkinFeature) {
        // reset
        preferences.edit().putString(FEATURE_LIST, GsonHelper.GSON.toJson(Collections.<String>emptyList())).commit();

        if (skincareSkinFeature != null && skincareSkinFeature.values != null && !skincareSkinFeature.values.isEmpty()) {
            // The stored list is filtered with hd names allowed, while the live variant below
            // passes false and drops every hd_ entry. If filtering removes everything, an empty
            // JSON list is still written over the reset.
            preferences.edit().putString(FEATURE_LIST, GsonHelper.GSON.toJson(filterFeatureNames(skincareSkinFeature.values, true))).commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSkincareSkinFeatureLive(final SkincareService.SkincareSkinFeatureLive skincareSkinFeatureLive) {
        // reset
        preferences.edit().putString(FEATURE_LIVE_LIST, GsonHelper.GSON.toJson(Collections.<String>emptyList())).commit();

        if (skincareSkinFeatureLive != null && skincareSkinFeatureLive.values != null && !skincareSkinFeatureLive.values.isEmpty()) {
            preferences.edit().putString(FEATURE_LIVE_LIST, GsonHelper.GSON.toJson(filterFeatureNames(skincareSkinFeatureLive.values, false))).commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSkincareSkinType(final SkincareService.SkincareSkinType skincareSkinType) {
        // Both flags are reset before the scan and each is set on its own, so a response can turn
        // on either, both or neither.
        preferences.edit().putBoolean(FEATURE_SKIN_TYPE_DETECTION, false).commit();
        preferences.edit().putBoolean(FEATURE_SKIN_TYPE_SENSITIVE, false).commit();
        for (final String f : skincareSkinType.values) {
            if ("skin_type_detection".equals(f)) {
                preferences.edit().putBoolean(FEATURE_SKIN_TYPE_DETECTION, true).commit();
            }
            if ("skin_type_sensitive".equals(f)) {
                preferences.edit().putBoolean(FEATURE_SKIN_TYPE_SENSITIVE, true).commit();
            }
        }
    }

}
