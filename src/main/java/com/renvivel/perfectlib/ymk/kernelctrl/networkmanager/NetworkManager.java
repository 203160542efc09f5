/*
 * Holds the process-wide server domains, builds endpoint URLs from them and adds common parameters
 * to requests. Three volatile statics, the main, AI and HE server domains, are set by
 * updateUriDomain. Each Uris getter joins one of them with a fixed path, so URLs built before an
 * update begin with "null". The append methods copy identity values from SdkConfigLoader.config
 * into an HttpRequest. isConnected checks the active network, and the getHeDomain methods replace
 * the ${DOMAIN}/${domain} placeholders with an HE domain.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import app.coroutine.ExceptionFactory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.SdkPreferences;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.renvivel.perfectlib.ymk.widgetpool.aboutPage.AboutPageHelper;
import com.google.common.base.Preconditions;

import java.net.URI;

public final class NetworkManager {
    /**
     * volatile, so a domain written by the init thread is seen by request threads without locking;
     * it stays null until updateUriDomain runs.
     */
    private static volatile String uriDomain = null;

    private NetworkManager() {

    }

    public static final class Uris {
        private Uris() {
        }

        /**
         * With a main domain "D" this returns "D/service/V2/get-app-setting"; the other getters
         * follow the same pattern.
         */
        public static String getAppSetting() {
            return (getUriDomainValue() + "/service/V2/get-app-setting");
        }

        public static String inventory() {
            return (getUriDomainValue() + "/service/V2/inventory");
        }

        public static String getSkinCareProduct() {
            return (getUriDomainValue() + "/service/V2/getSkincareProduct");
        }

        /**
         * The type goes in as a raw path segment, so auth("x") gives "D/service/sc/x/auth".
         */
        public static String auth(String type) {
            return getUriDomainValue() + "/service/sc/" + type + "/auth";
        }

        public static String getMakeupItemListV3() {
            return (getUriDomainValue() + "/service/V3/getMakeupItemList");
        }

        public static String getGenericTag() {
            return (getUriDomainValue() + "/service/channel/getGenericTag");
        }

        public static String getProductMaskList() {
            return (getUriDomainValue() + "/service/V2/getProductMaskList");
        }

        public static String getProductMaskByProductGUIDs() {
            return (getUriDomainValue() + "/service/V2/getProductMaskByProductGUIDs");
        }

        public static String getProductGUIDBySkuGUID() {
            return (getUriDomainValue() + "/service/V2/getProductGUIDBySkuGUID");
        }

        public static String getGenericStoreItemList() {
            return (getUriDomainValue() + "/service/V2/getGenericStoreItemList");
        }

        public static String getGenericStoreItemByGuid() {
            return (getUriDomainValue() + "/service/V2/getGenericStoreItemByGuid");
        }

        public static String getShadeFinderRecommendInfo() {
            return (getUriDomainValue() + "/service/sdk/getShadeFinderRecommendInfo");
        }

        public static String getIdSystemData() {
            return (getUriDomainValue() + "/service/V3/getIDSystemData");
        }

        public static String getSkuByGuids() {
            return (getUriDomainValue() + "/service/sdk/getSkuByGuids");
        }

        public static String getSkuByCustShadeIds() {
            return (getUriDomainValue() + "/service/sdk/getSkuByCustShadeIds");
        }

        public static String getProductMapping() {
            return (getUriDomainValue() + "/service/sdk/getProductMapping");
        }

        public static String getSkuGUIDsByType() {
            return (getUriDomainValue() + "/service/sdk/getSkuGUIDsByType");
        }

        public static String getMakeupItemByGuidsV2() {
            return (getUriDomainValue() + "/service/V2/getMakeupItemByGuids");
        }

        public static String getLookList() {
            return (getUriDomainValue() + "/service/sdk/getLookList");
        }

        public static String getTemplateByGuid() {
            return (getUriDomainValue() + "/service/V2/getTemplateByGuid");
        }

        public static String getConditionalInfo() {
            return (getUriDomainValue() + "/service/V2/get-conditional-info");
        }

        /**
         * Uses the AI domain rather than the main one and ends with a slash for the caller to
         * extend.
         */
        public static String hairstyle() {
            return getAiApiDomain() + "/hair/hairstyle/api/v1/";
        }

        /**
         * Same hairstyle path, routed through the main domain's proxy prefix; the key is appended
         * unchanged, so it must already be URL-encoded.
         */
        public static String hairstyle(String urlEncodedApiKey) {
            return getUriDomainValue() + "/service/proxy/hair/hairstyle/api/v1/" + urlEncodedApiKey;
        }

    }

    /**
     * replaceDomainPlaceholders matches literals equal to these two tokens.
     */
    public static final String DYNAMIC_DOMAIN_UPPER_CASE = "${DOMAIN}";
    public static final String DYNAMIC_DOMAIN_LOWER_CASE = "${domain}";

    /**
     * Sets only the main domain; the AI and HE domains keep their values.
     */
    public static void updateUriDomain(String updateDomain) {
        uriDomain = updateDomain;
    }

    /**
     * The HE domain is taken as is, but the preview flag chooses testbed or production for both
     * the main and AI domains. The flag is read once per call, so changing it later has no effect
     * until the next update.
     */
    public static void updateUriDomain(InitResponse response) {
        final String production = response.getProductionDomain();
        final String testbed = response.getTestbedDomain();

        heServerDomain = response.getHeServerDomain();

        final String aiProduction = response.getAiApiDomain();
        final String aiTest = response.getAiTestApiDomain();

        Log.d("NetworkManager", "Update domain from response, " +
                "production=" + production + ", testbed=" + testbed + ", heServerDomain=" + heServerDomain +
                ", aiProductionDomain=" + aiProduction + ", aiTestbedDomain=" + aiTest
        );
        // Preference key "ENABLE_PREVIEW_MODE", defaulting to false, which selects production.
        boolean previewMode = SdkPreferences.getInstance().getBoolean("ENABLE_PREVIEW_MODE", false);

        uriDomain = previewMode ? testbed : production;
        aiApiDomain = previewMode ? aiTest : aiProduction;
        Log.d("NetworkManager", "Update domain from response, sUriDomain=" + uriDomain + ", aiApiDomain=" + aiApiDomain);
    }

    public enum ResponseStatus {
        OK, ERROR, NOTFOUND, EXPIRED, EXCEEDLIMITATION, NOTALLOWED,
    }

    /**
     * Carries no message or cause; only its type signals the error.
     */
    public static final class StatusErrorException extends RuntimeException {
    }

    public enum TaskPriority {
        LOWEST_TASK_PRIORITY, HIGHEST_TASK_PRIORITY
    }

    public static final int SERVER_MAX_QUERY_COUNT = 30;
    private static volatile String heServerDomain;
    private static volatile String aiApiDomain;

    /**
     * The nested holder class is initialised on first access, and class initialisation rules make
     * that creation thread-safe.
     */
    public static NetworkManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Returns the same field as getUriDomain.
     */
    public static String getUriDomainValue() {
        return uriDomain;
    }

    public static String getUriDomain() {
        return uriDomain;
    }

    public static final class Singleton {
        static final NetworkManager instance = new NetworkManager();

        private Singleton() {
        }
    }

    /**
     * Adds the identity parameters first, then the language under the key "lang".
     */
    public static void appendHeaderInfos(HttpRequest request) {
        appendPlatformProductVersionTypeAndOSVersion(request);
        SettingHelper.setupLanguage(request, Key.Init.Parameter.LANGUAGE);
    }


    /**
     * Adds each value without checking hasParam. It also adds the package name, which the
     * IfNotAdded variant does not.
     */
    public static void appendPlatformProductVersionTypeAndOSVersion(HttpRequest request) {
        request.addPara(Key.PLATFORM, SdkConfigLoader.config.parameterPlatform);
        request.addPara(Key.PRODUCT, SdkConfigLoader.config.parameterProduct);
        request.addPara(Key.VERSION, SdkConfigLoader.config.parameterVersion);
        request.addPara(Key.VERSION_TYPE, SdkConfigLoader.config.parameterVersionType);
        request.addPara(Key.PACKAGE_NAME, AboutPageHelper.getPackageName());
    }

    /**
     * Checks each key on its own, so values the caller already set are kept and only the missing
     * ones are filled in.
     */
    public static void appendPlatformProductVersionTypeAndOSVersionIfNotAdded(HttpRequest request) {
        if (!request.hasParam(Key.PLATFORM)) {
            request.addPara(Key.PLATFORM, SdkConfigLoader.config.parameterPlatform);
        }
        if (!request.hasParam(Key.PRODUCT)) {
            request.addPara(Key.PRODUCT, SdkConfigLoader.config.parameterProduct);
        }
        if (!request.hasParam(Key.VERSION)) {
            request.addPara(Key.VERSION, SdkConfigLoader.config.parameterVersion);
        }
        if (!request.hasParam(Key.VERSION_TYPE)) {
            request.addPara(Key.VERSION_TYPE, SdkConfigLoader.config.parameterVersionType);
        }
    }

    /**
     * Returns false when the service is absent or not a ConnectivityManager; instanceof is false
     * for null. It also returns false when there is no active network.
     */
    public static boolean isConnected() {
        final Object systemService = Globals.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(systemService instanceof ConnectivityManager)) {
            return false;
        }

        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Replaces every occurrence of both casings: "${domain}/a/${DOMAIN}" with "h" becomes "h/a/h".
     */
    private static String replaceDomainPlaceholders(String url, String domain) {
        return url.replace("${DOMAIN}", domain).replace("${domain}", domain);
    }

    public static String getAiApiDomain() {
        return aiApiDomain;
    }

    public static String getHeServerDomain() {
        return heServerDomain;
    }

    /**
     * Reads the domain from the "HE_SERVER_DOMAIN" preference, not from the heServerDomain field.
     * If it is missing or empty, checkState throws, and the failure is logged. The placeholders
     * are then replaced with "", so "${DOMAIN}/x" becomes "/x".
     */
    public static String getHeDomainString(String url) {
        String domain = null;
        try {
            domain = SdkPreferences.getInstance().getString("HE_SERVER_DOMAIN", null);
            Preconditions.checkState(!TextUtils.isEmpty(domain));
            return replaceDomainPlaceholders(url, domain);
        } catch (Throwable e) {
            Log.e("NetworkManager", "getHeDomainString failed. domain=" + domain + ", url=" + url, e);
            return replaceDomainPlaceholders(url, "");
        }
    }

    /**
     * Uses the in-memory heServerDomain set by updateUriDomain. A null domain or a malformed
     * result ends in the catch, which returns an empty URI.
     */
    public static URI getHeDomainUri(String url) {
        try {
            String urlString = replaceDomainPlaceholders(url, getHeServerDomain());
            return URI.create(urlString);
        } catch (Throwable e) {
            Log.e("NetworkManager", "getHeDomainUri", e);
            return URI.create("");
        }
    }

}
