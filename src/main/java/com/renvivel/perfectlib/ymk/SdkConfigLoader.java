/*
 * Loads the SDK configuration and publishes it in the volatile field config, which holds an empty,
 * incomplete SdkConfig until a reload succeeds. loadConfig picks a source in fixed priority:
 * config.json in the external files folder, then a caller-given asset or file, then the bundled
 * asset perfectlib/config.json. loadWithRetry opens the chosen stream up to three times, and
 * SdkConfig.parse decodes its Base64 text into JSON to build an immutable SdkConfig.
 * setupHairStyleLicense later hands the parsed license to a separate class through reflection.
 */
package com.renvivel.perfectlib.ymk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.google.common.base.MoreObjects;
import com.google.common.io.CharStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkConfigLoader {
    private static final String TAG = "SdkConfig";
    /**
     * Volatile so that a reload on one thread is seen by readers on other threads; each reload
     * replaces the whole object, and a failed reload leaves the previous value in place.
     */
    public static volatile SdkConfig config = new SdkConfig();

    public static final class SdkConfig {
        public final String countlyId;
        public final String countlyDomain;
        public final String apiKey;
        public final String parameterPlatform;
        public final String parameterProduct;
        public final String parameterVersion;
        public final String parameterVersionType;
        public final List<String> domains;
        final HairStyleLicense hairStyleLicense;
        /**
         * False only for the no-argument instance; the JSON constructor sets it true even when
         * fields are missing, so completeness is judged by isComplete.
         */
        private final boolean valid;

        public static final class HairStyleLicense {
            public final String endPoint;
            public final String clientId;
            public final String secretKey;

            public HairStyleLicense(final String endPoint, final String clientId, final String secretKey) {
                this.endPoint = endPoint;
                this.clientId = clientId;
                this.secretKey = secretKey;
            }
        }

        /**
         * Placeholder with every field null, used as the initial config; isComplete returns false
         * for it.
         */
        public SdkConfig() {
            this.countlyId = null;
            this.countlyDomain = null;
            this.apiKey = null;
            this.parameterPlatform = null;
            this.parameterProduct = null;
            this.parameterVersion = null;
            this.parameterVersionType = null;
            this.domains = null;
            this.hairStyleLicense = null;
            this.valid = false;
        }

        private static String optString(final JSONObject json, String key) {
            // A missing key gives null; any other value is turned into text, so the number 3
            // becomes "3".
            final Object object = json.opt(key);
            return object == null ? null : object.toString();
        }

        // the configuration file holds Base64-encoded JSON
        private static SdkConfig parse(final InputStream inputStream) {
            try (Reader reader = new InputStreamReader(inputStream)) {
                // The entire stream is read as text, Base64-decoded to bytes, read as UTF-8 and
                // parsed as one JSON object. Any failure along the way, such as bad Base64 or
                // malformed JSON, is passed to Unchecked.of and thrown, and loadWithRetry catches
                // it as a failed attempt.
                final String base64 = CharStreams.toString(reader);
                final String jsonData = new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);

                return new SdkConfig(new JSONObject(jsonData));
            } catch (Throwable ex) {
                throw Unchecked.of(ex);
            }
        }

        public SdkConfig(final JSONObject json) {
            this.countlyId = optString(json, "COUNTLY_ID");
            this.countlyDomain = optString(json, "COUNTLY_DOMAIN");
            this.apiKey = optString(json, "API_KEY");
            this.parameterPlatform = optString(json, "PARAMETER_PLATFORM");
            this.parameterProduct = optString(json, "PARAMETER_PRODUCT");
            this.parameterVersion = optString(json, "PARAMETER_VERSION");
            this.parameterVersionType = optString(json, "PARAMETER_VERSION_TYPE");
            this.domains = parseDomains(json);

            final HairStyleLicense hsl;
            // The license is built only when END_POINT, CLIENT_ID and SECRET_KEY are all present
            // and non-empty, checked in that order. The first missing one is logged and the
            // license becomes null, while the other fields keep their parsed values.
            final JSONObject hairStyleLicense = json.optJSONObject("HAIR_STYLE_LICENSE");
            if (hairStyleLicense == null) {
                Log.d(TAG, "no HAIR_STYLE_LICENSE in config.json");
                hsl = null;
            } else {
                final String endPoint = optString(hairStyleLicense, "END_POINT");
                if (TextUtils.isEmpty(endPoint)) {
                    Log.d(TAG, "no END_POINT under HAIR_STYLE_LICENSE in config.json");
                    hsl = null;
                } else {
                    final String clientId = optString(hairStyleLicense, "CLIENT_ID");
                    if (TextUtils.isEmpty(clientId)) {
                        Log.d(TAG, "no CLIENT_ID under HAIR_STYLE_LICENSE in config.json");
                        hsl = null;
                    } else {
                        final String secretKey = optString(hairStyleLicense, "SECRET_KEY");
                        if (!TextUtils.isEmpty(secretKey)) {
                            hsl = new HairStyleLicense(endPoint, clientId, secretKey);
                        } else {
                            Log.d(TAG, "no SECRET_KEY under HAIR_STYLE_LICENSE in config.json");
                            hsl = null;
                        }
                    }
                }
            }

            this.hairStyleLicense = hsl;

            // Set no matter which keys were found, so a JSON object with none of the keys still
            // yields a valid instance whose fields are all null.
            this.valid = true;
        }

        private static List<String> parseDomains(final JSONObject json) {
            // A missing DOMAINS key, or one whose value is not an array, gives null, whereas an
            // empty array gives an empty list. Empty entries are dropped, so ["a", ""] yields
            // ["a"], and the result cannot be modified.
            final JSONArray jsonArray = json.optJSONArray("DOMAINS");
            if (jsonArray == null) {
                return null;
            }

            final List<String> current = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                final String domain = jsonArray.optString(i, null);

                if (!TextUtils.isEmpty(domain)) {
                    current.add(domain);
                }
            }

            return Collections.unmodifiableList(current);
        }

        public boolean isComplete() {
            // Complete only when the object came from JSON, all seven string fields are non-empty
            // and the domain list has at least one entry; each domain must also be non-empty.
            boolean complete = valid;

            complete = complete && !TextUtils.isEmpty(countlyId);
            complete = complete && !TextUtils.isEmpty(countlyDomain);
            complete = complete && !TextUtils.isEmpty(apiKey);
            complete = complete && !TextUtils.isEmpty(parameterPlatform);
            complete = complete && !TextUtils.isEmpty(parameterProduct);
            complete = complete && !TextUtils.isEmpty(parameterVersion);
            complete = complete && !TextUtils.isEmpty(parameterVersionType);
            complete = complete && !MoreCollections.isEmpty(domains);

            if (complete) {
                for (final String domain : domains) {
                    if (TextUtils.isEmpty(domain)) {
                        return false;
                    }
                }
            }

            return complete;
        }

        @Override
        public String toString() {
            // The hair style license, including its secret key, is left out of this text.
            return MoreObjects.toStringHelper(SdkConfig.class) //
                    .add("COUNTLY_ID", countlyId) //
                    .add("COUNTLY_DOMAIN", countlyDomain) //
                    .add("API_KEY", apiKey) //
                    .add("PARAMETER_PLATFORM", parameterPlatform) //
                    .add("PARAMETER_PRODUCT", parameterProduct) //
                    .add("PARAMETER_VERSION", parameterVersion) //
                    .add("PARAMETER_VERSION_TYPE", parameterVersionType) //
                    .add("DOMAINS", domains) //
                    .toString();
        }
    }

    /**
     * Sources are tried in fixed priority and only the first one that applies is used; a
     * config.json in the external files folder wins even over a path the caller passed.
     */
    private static SdkConfig loadConfig(final boolean isAsset, final String configPathOrName) {
        final Context applicationContext = PfCommons.getApplicationContext();
        final File externalFile = new File(applicationContext.getExternalFilesDir(null), "config.json");

        if (externalFile.exists()) {
            final SdkConfig config = loadWithRetry(() -> openFile(externalFile),
                    "load test config.json from '" + externalFile + "' failed");
            Log.d(TAG, "use the test config.json from '" + externalFile + "'");
            return config;
        }

        // A null or empty name skips this branch and falls through to the bundled asset.
        if (!TextUtils.isEmpty(configPathOrName)) {
            final ConfigStreamSource source;
            final String errMsg;
            // Kind 0 makes ConfigStreamSource open the name as an asset, and kind 1 as a plain
            // file path.
            if (isAsset) {
                source = new ConfigStreamSource(configPathOrName, 0);
                errMsg = "load specified asset config.json from '" + configPathOrName + "' failed";
            } else {
                source = new ConfigStreamSource(configPathOrName, 1);
                errMsg = "load specified file config.json from '" + configPathOrName + "' failed";
            }
            final SdkConfig config = loadWithRetry(source, errMsg);

            Log.d(TAG, "use the specified file config.json from '" + configPathOrName + "'");

            return config;
        }

        final SdkConfig config = loadWithRetry(() -> openDefaultConfig(), "load 'perfectlib/config.json' from asset failed");
        Log.d(TAG, "use the 'perfectlib/config.json' from asset");
        return config;
    }

    /**
     * These public openers are the stream factories for ConfigStreamSource and the lambdas in
     * loadConfig; each call opens a new stream, which the caller must close.
     */
    public static InputStream openFileByPath(final String configPath) throws FileNotFoundException {
        return newFileInputStreamByPath(configPath);
    }

    public static InputStream openFile(final File file) throws FileNotFoundException {
        return newFileInputStream(file);
    }

    public static InputStream openDefaultConfig() throws IOException {
        return openDefaultAsset();
    }

    public static InputStream openAsset(final String name) throws IOException {
        return openAssetStream(name);
    }

    /**
     * Makes up to three attempts, each with a fresh stream that try-with-resources closes. After a
     * failure on the first or second attempt it waits 500 ms, so the worst case spends about one
     * second sleeping. If a sleep is interrupted, the flag is restored, which makes the next sleep
     * throw at once, so later attempts run without delay. After the third failure the last error
     * becomes the cause of an IOException carrying errMsg.
     */
    private static SdkConfig loadWithRetry(final Callable<InputStream> inputTask, final String errMsg) {
        Throwable lastErr = null;
        for (int i = 0; i < 3; ++i) {
            try (InputStream _stream = inputTask.call()) {
                return SdkConfig.parse(_stream);
            } catch (Throwable err) {
                lastErr = err;
                Log.w(TAG, "Parse configuration file failed.", err);
            }

            if (i < 2) {
                try {
                    TimeUnit.MILLISECONDS.sleep(500L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        throw Unchecked.of(new IOException(errMsg, lastErr));
    }

    private static InputStream openDefaultAsset() throws IOException {
        return PfCommons.getApplicationContext().getAssets().open("perfectlib/config.json");
    }

    private static InputStream newFileInputStream(final File request) throws FileNotFoundException {
        return new FileInputStream(request);
    }

    private static InputStream newFileInputStreamByPath(final String configPath) throws FileNotFoundException {
        return new FileInputStream(configPath);
    }

    // NOTE: This exposed API will open external files and modify the configuration in memory.
    public static void reload() {
        // Equivalent to reload(false, null): it uses the external test file if present, otherwise
        // the bundled asset; if loading throws, config keeps its old value.
        config = loadConfig(false, null);
    }

    // NOTE: This exposed API will open files and modify the configuration in memory.
    public static void reload(final boolean isAsset, final String configPathOrName) {
        config = loadConfig(isAsset, configPathOrName);
    }

    private static InputStream openAssetStream(String name) throws IOException {
        return PfCommons.getApplicationContext().getAssets().open(name);
    }

    public static void setupHairStyleLicense() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Returns quietly when the module is not built in or when the current config has no
        // complete license.
        if (!ModuleConfig.SUPPORT_HAIR_STYLIST) {
            Log.d(TAG, "[setupHairStyleLicense] no module");
            return;
        }

        if (config.hairStyleLicense == null) {
            Log.d(TAG, "[setupHairStyleLicense] license is null");
            return;
        }

        Log.d(TAG, "[setupHairStyleLicense] setup");
        final Class<?> sdkClass = Class.forName("com.renvivel.perfectlib.HairStylist");
        // The class is found by name at run time, so a ClassNotFoundException reaches the caller
        // if it is absent. Invoking with a null target requires the method to be static, and
        // setAccessible lets a non-public method be called. An exception thrown inside the method
        // arrives wrapped in InvocationTargetException.
        final Method setupMethod = sdkClass.getDeclaredMethod("setupServerLicenseSetting", String.class, String.class, String.class);

        setupMethod.setAccessible(true);

        setupMethod.invoke(null, config.hairStyleLicense.endPoint, config.hairStyleLicense.clientId, config.hairStyleLicense.secretKey);
    }
}
