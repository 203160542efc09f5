package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a successful response of SDK initialization
 */
public final class InitResponse extends BaseResponse {

    private final String testbedDomain;
    private final String productionDomain;
    private final String heServerDomain;
    private final String aiApiDomain;
    private final String aiTestApiDomain;

    /**
     * The superclass parses the content and reads the status. A non-OK status throws here, so
     * every constructed InitResponse has OK status. All five domain keys are required, and a
     * missing one makes getString throw JSONException.
     */
    public InitResponse(String content) throws JSONException {
        super(content);
        if (mStatus != NetworkManager.ResponseStatus.OK) {
            throw new IllegalStateException("server status is not ok");
        }
        testbedDomain = mJsonObject.getString("testbeddomain");
        productionDomain = mJsonObject.getString("productiondomain");
        heServerDomain = mJsonObject.getString("heServerDomain");
        aiApiDomain = mJsonObject.getString("aiApiDomain");
        aiTestApiDomain = mJsonObject.getString("aiTestApiDomain");
    }

    /**
     * Returns the testbed domain.
     *
     * @return The testbed domain.
     */
    public String getTestbedDomain() {
        return testbedDomain;
    }

    /**
     * Returns the production domain.
     *
     * @return The production domain.
     */
    public String getProductionDomain() {
        return productionDomain;
    }

    public String getHeServerDomain() {
        return heServerDomain;
    }

    public String getAiApiDomain() {
        return aiApiDomain;
    }

    public String getAiTestApiDomain() {
        return aiTestApiDomain;
    }

    /**
     * Returns the JSONArray of the SDK service group
     *
     * @return the JSONArray of the SDK service group
     */
    public JSONArray getServiceList() {
        // Returns null, not an empty array, when "sdkSetting" or "serviceList" is absent or is not
        // of the expected JSON type.
        final JSONObject sdkSettingJson = mJsonObject.optJSONObject("sdkSetting");
        if (sdkSettingJson != null) {
            final JSONArray serviceListJson = sdkSettingJson.optJSONArray("serviceList");
            if (serviceListJson != null) {
                return serviceListJson;
            }
        }
        return null;
    }

    /**
     * Returns the period setting while calling the init API or null if it's not existed.
     *
     * @return sdk period setting
     */
    public final PeriodSetting getPeriod() {
        final JSONObject sdkSettingJson = mJsonObject.optJSONObject("sdkSetting");
        if (sdkSettingJson != null) {
            final JSONObject periodSetting = sdkSettingJson.optJSONObject("period");
            if (periodSetting != null) {
                // Goes through the JSON string so Gson can fill PeriodSetting. Keys missing from
                // "period" keep the constructor defaults.
                return GsonBaseResponse.GSON.fromJson(periodSetting.toString(), PeriodSetting.class);
            }

        }
        return null;
    }

    /**
     * Returns the advance setting while calling the init API or null if it's not existed.
     *
     * @return sdk advance setting
     */
    public final AdvSetting getAdvSetting() {
        final JSONObject sdkSettingJson = mJsonObject.optJSONObject("sdkSetting");
        if (sdkSettingJson != null) {
            // The local holds the "advSetting" object, not a period. Null is returned if either
            // level is missing.
            final JSONObject periodSetting = sdkSettingJson.optJSONObject("advSetting");
            if (periodSetting != null) {
                return GsonBaseResponse.GSON.fromJson(periodSetting.toString(), AdvSetting.class);
            }

        }
        return null;
    }

    /**
     * Advance setting.
     * This class was used in GSON
     */
    @Gsonlizable
    public static final class AdvSetting {
        /**
         * Gson runs the no-arg constructor, so this empty list stays when the key is absent. Gson
         * replaces it by reflection when the key is present.
         */
        public final List<String> collectData = Collections.emptyList();
        public final int countlyEventQueueSize;
        public final String collectData_consoleReport;

        // Defaults set in the constructor, not as constants, so values set by Gson are not inlined.
        public AdvSetting() {
            collectData_consoleReport = "";
            countlyEventQueueSize = 0;
        }
    }

    /**
     * Period setting.
     * This class was used in GSON
     */
    @Gsonlizable
    public static final class PeriodSetting {
        /**
         * Each range stays null when its key is absent from "period", so readers must null-check
         * every field.
         */
        public final PeriodRange makeup = null;
        public final PeriodRange hairColor = null;
        public final PeriodRange skincare = null;
        public final PeriodRange skincareHD = null;
        public final PeriodRange shadeFinder = null;
        public final PeriodRange funSticker = null;
        public final PeriodRange reshape = null;
        public final PeriodRange eyewear = null;
        public final PeriodRange eyewear3D = null;
        public final PeriodRange aiFaceAnalyzer = null;
        public final PeriodRange earring = null;
        public final PeriodRange nail = null;
        public final PeriodRange watch = null;
        public final PeriodRange bracelet = null;
        public final PeriodRange ring = null;
        public final PeriodRange stacking = null;
        public final PeriodRange background = null;
        public final PeriodRange hairStyle = null;
        public final PeriodRange tutorial = null;
        public final PeriodRange necklace = null;

        /**
         * Period range setting.
         * This class was used in GSON
         */
        @Gsonlizable
        public static final class PeriodRange {
            /**
             * Both bounds stay -1 when the key is missing from the JSON.
             */
            public final long startDate;
            public final long endDate;

            // Defaults set in the constructor, not as constants, so values set by Gson are not inlined.
            public PeriodRange() {
                startDate = -1;
                endDate = -1;
            }
        }
    }
}
