// Missing com.renvivel SDK base class: test settings read from a key=value file (named by the
// subclass) in the app's external files folder; absent keys take their defaults.
package com.renvivel.perfectlib.ymk.kernelctrl;

import android.util.Pair;

import com.renvivel.common.PfCommons;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class BaseConfigHelper {
    private volatile Properties properties;

    public abstract String getConfigFileName();

    public abstract Pair<String, String>[] getDefaultConfigs();

    private File configFile() {
        return new File(PfCommons.getApplicationContext().getExternalFilesDir(null), getConfigFileName());
    }

    public final boolean isConfigExist() {
        return configFile().isFile();
    }

    private Properties load() {
        Properties loaded = properties;
        if (loaded == null) {
            loaded = new Properties();
            for (Pair<String, String> config : getDefaultConfigs())
                loaded.setProperty(config.first, config.second);
            if (isConfigExist()) {
                try (InputStream in = new FileInputStream(configFile())) {
                    loaded.load(in);
                } catch (IOException ignored) {
                    // An unreadable file leaves the defaults.
                }
            }
            properties = loaded;
        }
        return loaded;
    }

    public final String getStringConfig(String key, String defaultValue) {
        return load().getProperty(key, defaultValue);
    }

    public final boolean getBoolConfig(String key, boolean defaultValue) {
        String value = load().getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
