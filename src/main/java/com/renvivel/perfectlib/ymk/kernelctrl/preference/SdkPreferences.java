/*
 * Saves the settings from the SDK's init response into one named preference store and reads them
 * back. saveInitResponse takes an InitResponse and writes its expiry time, PeriodSetting,
 * AdvSetting and service list as Base64 text in one edit. It then walks the sdkSetting JSON, turns
 * "live" and "photo" entries into one boolean per feature, and writes those flags in a second
 * edit. The getters undo the Base64 step, and getPeriod and getAdvSetting parse the JSON back with
 * GsonBaseResponse.GSON. Callers share one instance through getInstance, so all reads and writes
 * go to the same store.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.primitives.Longs;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class is final and its constructor is private, so the only instance is the one
 * SingletonHolder creates.
 */
public final class SdkPreferences extends BasicPreferences {
    /**
     * Every preference key is a fixed, opaque string. Renaming one strands values already saved
     * under the old key, because the getters and getBoolean defaults would no longer find them.
     */
    private static final String ENC_SERVER_SITE = "5bdcc368-b717-409c-8dd9-9fb82a334c67";
    private static final String FEATURE_HAIR_COLOR_PREVIEW = "089d2498-8bf1-411d-bc73-66cd9262897d";
    private static final String FEATURE_HAIR_RECOLOR_LIVE = "a5d92b49-599e-4647-94bb-0cb5c4b39b54";
    private static final String FEATURE_HAIR_RECOLOR_CAPTURE = "8db48cd5-5537-44a2-9280-347994063ac1";
    private static final String FEATURE_SHARPEN_FACE = "6f59ea6b-0af4-4c36-948c-965dc8a7c80e";
    private static final String FEATURE_EYE_ENLARGE = "8a277eed-7bf6-49bb-943a-77c55b7f92b2";
    private static final String FEATURE_TEETH_WHITENING = "c9d75858-7ec4-4e98-8fd6-088acae7658c";
    private static final String FEATURE_FM_PREVIEW = "8c533e4d-8dee-472b-88ae-23958087a236";
    private static final String FEATURE_FM_LIVE_LEGACY = "a04adc79-a0ab-4726-bee8-4dc857a8672e";
    private static final String FEATURE_LUTS_PREVIEW = "5392ce5e-fb36-4c65-864a-45e27399802f";
    private static final String FUN_STICKER_LIVE = "770cb509-08c2-4004-ad1c-fe00050c5155";
    private static final String FACE_GLASSES_LIVE = "db6c20d6-9772-440a-83b5-7c7cd45c22d6";
    private static final String FACE_GLASSES_CATURE = "0e409f66-17cd-4bcd-99f9-f0faaf885790";
    private static final String GLASSES_3D_LIVE = "b354a7ba-9828-44bb-b6b8-e529b1b1a2da";
    private static final String GLASSES_3D_CATURE = "f3162186-d3c4-465b-af95-4da31cb1851a";

    private static final String FACE_EARRING_LIVE = "05982a41-e607-43af-a1da-9c9ac30681f8";
    private static final String FACE_EARRING_CATURE = "5d60e3a7-a146-4cef-bab8-6a00860c29de";
    private static final String FACE_NAIL_LIVE = "4dc308f1-eada-4e49-aa1e-0b3bfd3d509e";
    private static final String FACE_NAIL_CATURE = "25f91c6e-7522-4294-8a86-c2349ecfa982";
    private static final String FACE_WATCH_LIVE = "9fb8b2f9-c36b-4bdf-ae05-ba0ac6a4eeea";
    private static final String FACE_WATCH_CATURE = "05b09271-4b74-40f1-8281-752cee3036c2";

    private static final String FACE_BRACELET_LIVE = "6e526351-5032-48d2-8f3e-961c82d8af39";
    private static final String FACE_BRACELET_CATURE = "8a4482f9-6238-4c9d-a238-14fca3e7abab";
    private static final String FACE_RING_LIVE = "adbd8b48-5bcb-465b-9079-c0ad816007b5";
    private static final String FACE_RING_CATURE = "ca796e8e-5512-43a9-baa7-8cfafb16051c";
    private static final String FACE_STACKING_LIVE = "46b597e9-62f2-4b6b-9503-f8166528db97";
    private static final String FACE_STACKING_CATURE = "772a8c80-37ad-4fec-81d0-30da76c322e2";

    /**
     * Keys that saveInitResponse re-saves from their current values, plus the AI face condition
     * set and the two background flags.
     */
    private static final String FPD_DFT_LUT_UPDATED = "5ba67514-b41e-44ad-9f1b-ef4d16a4bef2";
    private static final String FPD_DFT_CATEGORY_UPDATED = "fccc5881-4bd9-41cf-b821-42a70a38c352";
    private static final String FPD_AI_FACE_CONDITION = "f0a4e420-6682-45ec-abf2-79604f725e66";
    private static final String FPD_ADV_SETTING = "8831e33f-707f-414a-b7f8-e1024c0b332b";
    private static final String FPD_AI_BACKGROUND_LIVE = "163a3804-45c7-49fa-8fb4-e12c2fe1f99f";
    private static final String FPD_BACKGROUND_CATURE = "93b923b7-81da-4336-a0fb-3d5a1b7a00ba";

    /**
     * Keys written only by the first edit in saveInitResponse. The first two keys hold Base64 text
     * read back by getServiceList and getPeriod.
     */
    private static final String FPD_SERVICE_LIST_INFO = "1ca08893-9d9a-49f8-b149-fb85b947ba00";
    private static final String FPD_HTTP_RESPONSE_CODE = "45619df4-1ce2-41cf-bc62-64d8c0fc00dc";
    private static final String FPD_PERIOD = "2b1dd7b5-41ce-401a-a3d9-d594271817cf";

    // Base64-encodes a value before it is stored.
    private static String requireKey(String string) {
        // NO_WRAP keeps the output on one line with no trailing newline. UTF-8 on both sides lets
        // decodeFromBase64 restore the exact original text.
        return new String(Base64.encode(string.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private SdkPreferences() {
        super("MakeupCamSdkPreferences");
    }

    /**
     * Reverses requireKey. Input that is not valid Base64 makes Base64.decode throw, and a null
     * argument fails at getBytes. Both are caught, logged, and turned into a null return, so
     * callers must handle null.
     */
    private static String decodeFromBase64(String encoded) {
        try {
            return new String(Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Log.e("SdkPreferences", "getDecryptedString", e);
            return null;
        }
    }

    /**
     * Writes the response in two edits. The first stores the raw settings as Base64 text. The
     * second stores the per-feature flags derived from sdkSetting, finished with commit. Calling
     * it again overwrites every key it writes.
     */
    public void saveInitResponse(InitResponse initResponse) {
        // The expiry arrives as a string of digits. For example, "1700000000000" parses to that
        // long. An empty, non-numeric or out-of-range value makes Longs.tryParse return null, and
        // the stored expiry falls back to -1.
        final String expiredDateString = initResponse.getJSONObject().optString("expiredDate");
        final Long expiredDateMills;
        if (!TextUtils.isEmpty(expiredDateString)) {
            expiredDateMills = Longs.tryParse(expiredDateString);
        } else {
            expiredDateMills = null;
        }
        final InitResponse.PeriodSetting periodSetting = initResponse.getPeriod();
        final long expiredDate;
        if (expiredDateMills != null) {
            expiredDate = expiredDateMills.longValue();
        } else {
            expiredDate = -1l;
        }
        final InitResponse.AdvSetting advSetting = initResponse.getAdvSetting();
        final JSONArray serviceList = initResponse.getServiceList();

        // The expiry is stored as Base64 of its decimal text, not as a long, so readers must
        // decode and parse it. A null service list becomes an empty string before encoding. The
        // response code is written as 200 on every call.
        edit().putString(ENC_SERVER_SITE, requireKey(Long.toString(expiredDate)))
                .putString(FPD_PERIOD, requireKey(GsonBaseResponse.GSON.toJson(periodSetting)))
                .putString(FPD_ADV_SETTING, requireKey(GsonBaseResponse.GSON.toJson(advSetting)))
                .putString(FPD_SERVICE_LIST_INFO, requireKey(serviceList == null ? "" : serviceList.toString()))
                .putInt(FPD_HTTP_RESPONSE_CODE, 200)
                .apply();

        // Without a period setting, makeup and hair color default to enabled.
        boolean hasFaceMakeupLiveFunction = periodSetting != null ? false : true;
        // The face and hair photo and live flags copy this default. With a PeriodSetting present,
        // all four start false and only the matching "live" or "photo" entries below can set them.
        // Without one, they stay true whatever the arrays say, because the loops only ever set
        // flags to true.
        boolean hasFaceMakeupPhotoFunction = hasFaceMakeupLiveFunction;
        boolean hasHairMakeupLiveFunction = hasFaceMakeupLiveFunction;
        boolean hasHairMakeupPhotoFunction = hasFaceMakeupLiveFunction;
        // Every other feature flag starts false and turns true only when its array in
        // generalSetting names the matching mode.
        boolean hasLiveFunStickerFunction = false;
        boolean hasReshapeLiveFunction = false;
        boolean hasReshapePhotoFunction = false;
        boolean hasGlassesLiveFunction = false;
        boolean hasGlassesPhotoFunction = false;
        boolean has3DGlassesLiveFunction = false;
        boolean has3DGlassesPhotoFunction = false;
        boolean hasEarringLiveFunction = false;
        boolean hasEarringPhotoFunction = false;
        boolean hasNailLiveFunction = false;
        boolean hasNailPhotoFunction = false;
        boolean hasWatchLiveFunction = false;
        boolean hasWatchPhotoFunction = false;
        boolean hasBengleLiveFunction = false;
        boolean hasBenglePhotoFunction = false;
        boolean hasRingLiveFunction = false;
        boolean hasRingPhotoFunction = false;
        boolean hasStackingLiveFunction = false;
        boolean hasStackingPhotoFunction = false;

        boolean hasSharpenFaceFunction = false;
        boolean hasEnlargeEyeFunction = false;
        boolean hasTeethWhiteningFunction = false;
        boolean hasAiBackgroundLiveFunction = false;
        boolean hasCaptureBgFunction = false;

        // Collects the aiFaceCondition entries. The set drops duplicates and saves them as one
        // string set.
        final Set<String> aiFaceConditionSet = new HashSet<>();

        // Filled by parseFeatures from the skincare services and not written to the store here.
        final HashSet<String> extractionTypes = new HashSet<>();
        final HashSet<String> enableFunctions = new HashSet<>();
        // If sdkSetting or generalSetting is missing, no loop runs and every flag keeps the
        // default set above.
        final JSONObject sdkSetting = initResponse.getJSONObject().optJSONObject("sdkSetting");
        if (sdkSetting != null) {

            final JSONObject general_setting = sdkSetting.optJSONObject("generalSetting");
            if (general_setting != null) {

                // These three flags come straight from booleans in generalSetting. A missing or
                // non-boolean value gives false.
                hasSharpenFaceFunction = general_setting.optBoolean("isEnableSharpenface", false);
                hasEnlargeEyeFunction = general_setting.optBoolean("isEnableEnlargeEye", false);
                hasTeethWhiteningFunction = general_setting.optBoolean("isEnableTeethWhitening", false);

                // Mode arrays are matched case-insensitively, so "Live", "LIVE" and "live" all
                // count. Unrelated strings and repeated entries change nothing. For example,
                // ["live", "other"] sets only the live flag.
                final JSONArray makeupArray = general_setting.optJSONArray("makeup");
                if (makeupArray != null) {
                    for (int ii = 0; ii < makeupArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(makeupArray.optString(ii))) {
                            hasFaceMakeupLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(makeupArray.optString(ii))) {
                            hasFaceMakeupPhotoFunction = true;
                        }
                    }
                }

                final JSONArray hairArray = general_setting.optJSONArray("hairColor");
                if (hairArray != null) {
                    for (int ii = 0; ii < hairArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(hairArray.optString(ii))) {
                            hasHairMakeupLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(hairArray.optString(ii))) {
                            hasHairMakeupPhotoFunction = true;
                        }
                    }
                }

                // For funSticker, only "live" is recognised. A "photo" entry has no flag.
                final JSONArray funStickerArray = general_setting.optJSONArray("funSticker");
                if (funStickerArray != null) {
                    for (int ii = 0; ii < funStickerArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(funStickerArray.optString(ii))) {
                            hasLiveFunStickerFunction = true;
                        }
                    }
                }


                // Two separate ifs act like the else-if in the other loops, since a single string
                // cannot equal both "live" and "photo".
                final JSONArray reshapeArray = general_setting.optJSONArray("reshape");
                if (reshapeArray != null) {
                    for (int ii = 0; ii < reshapeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(reshapeArray.optString(ii))) {
                            hasReshapeLiveFunction = true;
                        }
                        if ("photo".equalsIgnoreCase(reshapeArray.optString(ii))) {
                            hasReshapePhotoFunction = true;
                        }
                    }
                }


                final JSONArray glassesArray = general_setting.optJSONArray("eyewear");
                if (glassesArray != null) {
                    for (int ii = 0; ii < glassesArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(glassesArray.optString(ii))) {
                            hasGlassesLiveFunction = true;
                        }
                        if ("photo".equalsIgnoreCase(glassesArray.optString(ii))) {
                            hasGlassesPhotoFunction = true;
                        }
                    }
                }


                final JSONArray threeDGlassesArray = general_setting.optJSONArray("eyewear3D");
                if (threeDGlassesArray != null) {
                    for (int ii = 0; ii < threeDGlassesArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(threeDGlassesArray.optString(ii))) {
                            has3DGlassesLiveFunction = true;
                        }
                        if ("photo".equalsIgnoreCase(threeDGlassesArray.optString(ii))) {
                            has3DGlassesPhotoFunction = true;
                        }
                    }
                }

                final JSONArray JewelerEarringTypeArray = general_setting.optJSONArray("earring");
                if (JewelerEarringTypeArray != null) {
                    for (int ii = 0; ii < JewelerEarringTypeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(JewelerEarringTypeArray.optString(ii))) {
                            hasEarringLiveFunction = true;
                        }
                        if ("photo".equalsIgnoreCase(JewelerEarringTypeArray.optString(ii))) {
                            hasEarringPhotoFunction = true;
                        }
                    }
                }

                // Empty strings are skipped. Non-string elements are added in their string form
                // through optString.
                final JSONArray AiFaceConditionArray = general_setting.optJSONArray("aiFaceCondition");
                if (AiFaceConditionArray != null) {
                    for (int ii = 0; ii < AiFaceConditionArray.length(); ++ii) {
                        String aiFaceConditionCategory = AiFaceConditionArray.optString(ii);
                        if (!TextUtils.isEmpty(aiFaceConditionCategory)) {
                            aiFaceConditionSet.add(aiFaceConditionCategory);
                        }
                    }
                }

                final JSONArray JewelerNailTypeArray = general_setting.optJSONArray("nail");
                if (JewelerNailTypeArray != null) {
                    for (int ii = 0; ii < JewelerNailTypeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(JewelerNailTypeArray.optString(ii))) {
                            hasNailLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(JewelerNailTypeArray.optString(ii))) {
                            hasNailPhotoFunction = true;
                        }
                    }
                }

                final JSONArray JewelerWatchTypeArray = general_setting.optJSONArray("watch");
                if (JewelerWatchTypeArray != null) {
                    for (int ii = 0; ii < JewelerWatchTypeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(JewelerWatchTypeArray.optString(ii))) {
                            hasWatchLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(JewelerWatchTypeArray.optString(ii))) {
                            hasWatchPhotoFunction = true;
                        }
                    }
                }

                final JSONArray JewelerBengleTypeArray = general_setting.optJSONArray("bracelet");
                if (JewelerBengleTypeArray != null) {
                    for (int ii = 0; ii < JewelerBengleTypeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(JewelerBengleTypeArray.optString(ii))) {
                            hasBengleLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(JewelerBengleTypeArray.optString(ii))) {
                            hasBenglePhotoFunction = true;
                        }
                    }
                }

                final JSONArray JewelerRingTypeArray = general_setting.optJSONArray("ring");
                if (JewelerRingTypeArray != null) {
                    for (int ii = 0; ii < JewelerRingTypeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(JewelerRingTypeArray.optString(ii))) {
                            hasRingLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(JewelerRingTypeArray.optString(ii))) {
                            hasRingPhotoFunction = true;
                        }
                    }
                }

                final JSONArray JewelerStackingTypeArray = general_setting.optJSONArray("stacking");
                if (JewelerStackingTypeArray != null) {
                    for (int ii = 0; ii < JewelerStackingTypeArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(JewelerStackingTypeArray.optString(ii))) {
                            hasStackingLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(JewelerStackingTypeArray.optString(ii))) {
                            hasStackingPhotoFunction = true;
                        }
                    }
                }
                // "live" sets the AI background live flag and "photo" sets the capture flag. Both
                // are written at the end of the second edit.
                final JSONArray backgroundArray = general_setting.optJSONArray("background");
                if (backgroundArray != null) {
                    for (int ii = 0; ii < backgroundArray.length(); ++ii) {
                        if ("live".equalsIgnoreCase(backgroundArray.optString(ii))) {
                            hasAiBackgroundLiveFunction = true;
                        } else if ("photo".equalsIgnoreCase(backgroundArray.optString(ii))) {
                            hasCaptureBgFunction = true;
                        }
                    }
                }
            }

            // Only entries whose serviceName is exactly "skincare" or "skincareHD" are parsed,
            // with case-sensitive matching. Other entries and non-object entries are ignored.
            final JSONArray serviceArray = sdkSetting.optJSONArray("serviceList");
            if (serviceArray != null) {
                for (int ii = 0; ii < serviceArray.length(); ++ii) {
                    final JSONObject serviceObject = serviceArray.optJSONObject(ii);
                    if (serviceObject != null) {
                        final String serviceName = serviceObject.optString("serviceName");
                        if ("skincare".equals(serviceName) || "skincareHD".equals(serviceName)) {
                            parseFeatures(serviceObject, extractionTypes, enableFunctions);
                        }
                    }
                }
            }
        }

        // Flags are saved under these key pairings. Hair photo goes to FEATURE_HAIR_COLOR_PREVIEW,
        // hair live to FEATURE_LUTS_PREVIEW, face makeup photo to FEATURE_FM_LIVE_LEGACY, and the
        // reshape flags to the FEATURE_HAIR_RECOLOR keys. The getters below read back through
        // these same keys.
        edit().putBoolean(FEATURE_SHARPEN_FACE, hasSharpenFaceFunction)
                .putBoolean(FEATURE_EYE_ENLARGE, hasEnlargeEyeFunction)
                .putBoolean(FEATURE_TEETH_WHITENING, hasTeethWhiteningFunction)

                .putBoolean(FEATURE_FM_PREVIEW, hasFaceMakeupLiveFunction)

                .putBoolean(FEATURE_FM_LIVE_LEGACY, hasFaceMakeupPhotoFunction)

                .putBoolean(FEATURE_HAIR_COLOR_PREVIEW, hasHairMakeupPhotoFunction)

                .putBoolean(FEATURE_LUTS_PREVIEW, hasHairMakeupLiveFunction)

                .putBoolean(FUN_STICKER_LIVE, hasLiveFunStickerFunction)

                .putBoolean(FEATURE_HAIR_RECOLOR_LIVE, hasReshapeLiveFunction)
                .putBoolean(FEATURE_HAIR_RECOLOR_CAPTURE, hasReshapePhotoFunction)

                .putBoolean(FACE_GLASSES_LIVE, hasGlassesLiveFunction)
                .putBoolean(FACE_GLASSES_CATURE, hasGlassesPhotoFunction)
                .putBoolean(GLASSES_3D_LIVE, has3DGlassesLiveFunction)
                .putBoolean(GLASSES_3D_CATURE, has3DGlassesPhotoFunction)

                .putBoolean(FACE_EARRING_LIVE, hasEarringLiveFunction)
                .putBoolean(FACE_EARRING_CATURE, hasEarringPhotoFunction)
                .putBoolean(FACE_NAIL_LIVE, hasNailLiveFunction)
                .putBoolean(FACE_NAIL_CATURE, hasNailPhotoFunction)
                .putBoolean(FACE_WATCH_LIVE, hasWatchLiveFunction)
                .putBoolean(FACE_WATCH_CATURE, hasWatchPhotoFunction)
                .putBoolean(FACE_BRACELET_LIVE, hasBengleLiveFunction)
                .putBoolean(FACE_BRACELET_CATURE, hasBenglePhotoFunction)
                .putBoolean(FACE_RING_LIVE, hasRingLiveFunction)
                .putBoolean(FACE_RING_CATURE, hasRingPhotoFunction)
                .putBoolean(FACE_STACKING_LIVE, hasStackingLiveFunction)
                .putBoolean(FACE_STACKING_CATURE, hasStackingPhotoFunction)

                .putBoolean(FPD_DFT_LUT_UPDATED, getBoolean(FPD_DFT_LUT_UPDATED, true))
                .putBoolean(FPD_DFT_CATEGORY_UPDATED, getBoolean(FPD_DFT_CATEGORY_UPDATED, true))

                .putStringSet(FPD_AI_FACE_CONDITION, aiFaceConditionSet)


                .putBoolean(FPD_AI_BACKGROUND_LIVE,
                        hasAiBackgroundLiveFunction)
                .putBoolean(FPD_BACKGROUND_CATURE, hasCaptureBgFunction)

                .commit();
    }

    /**
     * Reads featureList from one service object. Values of the feature named "type" go into
     * extractionTypes, and values of the feature named "EnableFunction" go into enableFunctions.
     * Both names are matched exactly, entries without a valueList are skipped, and adding to a set
     * merges values repeated across services.
     */
    private static void parseFeatures(JSONObject serviceObject, Set<String> extractionTypes, Set<String> enableFunctions) {
        final JSONArray featureArray = serviceObject.optJSONArray("featureList");
        if (featureArray != null) {
            for (int jj = 0; jj < featureArray.length(); ++jj) {
                final JSONObject featureObject = featureArray.optJSONObject(jj);
                if (featureObject != null) {
                    final String featureName = featureObject.optString("featureName");
                    final JSONArray valueArray = featureObject.optJSONArray("valueList");
                    if (valueArray != null) {
                        if ("type".equals(featureName)) {
                            for (int kk = 0; kk < valueArray.length(); ++kk) {
                                extractionTypes.add(valueArray.optString(kk));
                            }
                        } else if ("EnableFunction".equals(featureName)) {
                            for (int kk = 0; kk < valueArray.length(); ++kk) {
                                enableFunctions.add(valueArray.optString(kk));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A key never saved is replaced by an empty string before decoding. If the stored text is not
     * valid Base64, decodeFromBase64 returns null, so callers must allow for a null result before
     * Gson runs.
     */
    public InitResponse.PeriodSetting getPeriod() {
        final String periodJsonString = getString(FPD_PERIOD, null);
        return GsonBaseResponse.GSON.fromJson(decodeFromBase64(periodJsonString != null ? periodJsonString : ""), InitResponse.PeriodSetting.class);
    }

    public InitResponse.AdvSetting getAdvSetting() {
        final String advSettingJsonString = getString(FPD_ADV_SETTING, null);
        return GsonBaseResponse.GSON.fromJson(decodeFromBase64(advSettingJsonString != null ? advSettingJsonString : ""), InitResponse.AdvSetting.class);
    }

    /**
     * Returns the decoded JSON array text saved by saveInitResponse, or null if the stored text
     * cannot be decoded.
     */
    public String getServiceList() {
        final String serviceListString = getString(FPD_SERVICE_LIST_INFO, null);
        return decodeFromBase64(serviceListString != null ? serviceListString : "");
    }

    /**
     * Nothing in this class writes this key, so the result is Integer.MAX_VALUE unless some other
     * code stores a value under it.
     */
    public int getMaxCacheSizeInMb() {
        return getInt("MAX_CACHE_SIZE_IN_MB", Integer.MAX_VALUE);
    }

    /**
     * True if any of the three stored flags is true. Each flag defaults to true when absent, so
     * this returns true before saveInitResponse has ever run. Reading these keys ties the result
     * to sharpen-face and the two reshape flags as they are paired above.
     */
    public boolean isFaceMakeupEnabled() {
        return getBoolean(FEATURE_SHARPEN_FACE, true)
                || getBoolean(FEATURE_HAIR_RECOLOR_LIVE, true)
                || getBoolean(FEATURE_HAIR_RECOLOR_CAPTURE, true);
    }

    /**
     * Same pattern as isFaceMakeupEnabled, but with the eye-enlarge flag in place of sharpen-face.
     * It is true when any of the three is true or unset.
     */
    public boolean isHairMakeupEnabled() {
        return getBoolean(FEATURE_EYE_ENLARGE, true)
                || getBoolean(FEATURE_HAIR_RECOLOR_LIVE, true)
                || getBoolean(FEATURE_HAIR_RECOLOR_CAPTURE, true);
    }

    /**
     * Holder class: the JVM creates INSTANCE once, when the holder is first used, and class
     * initialisation makes that creation thread-safe without locking.
     */
    public static final class SingletonHolder {
        private static final SdkPreferences INSTANCE = new SdkPreferences();

        public static SdkPreferences getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The usual entry point. It delegates to SingletonHolder, so every caller gets the same
     * instance backed by the "MakeupCamSdkPreferences" store.
     */
    public static SdkPreferences getInstance() {
        return SdkPreferences.SingletonHolder.getInstance();
    }
}
