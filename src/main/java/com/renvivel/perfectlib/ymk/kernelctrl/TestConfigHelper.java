/*
 * Singleton helper for test settings stored in "mcsdk.ini". Each setting is a Pair of key and
 * default string. The base class's getStringConfig and getBoolConfig read each value from the file
 * or fall back to that default. getShadeFinderLab turns an "L, a, b" string into a ColorLab32f,
 * and two accessors return boolean flags.
 */
package com.renvivel.perfectlib.ymk.kernelctrl;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

/**
 * MCSDK Test Configurations
 */
public final class TestConfigHelper extends BaseConfigHelper {

  private static final Pair<String, String> alwaysFlushCountly = Pair.create("ALWAYS_FLUSH_COUNTLY", Boolean.toString(false));
  private static final Pair<String, String> shadeFinderLab = Pair.create("SHADE_FINDER_LAB", "");
  private static final Pair<String, String> tutorialTesting = Pair.create("TUTORIAL_TESTING", Boolean.toString(false));

  public static TestConfigHelper getInstance() {
    return InstanceHolder.getInstance3();
  }

  @Override
  public final String getConfigFileName() {
    return "mcsdk.ini";
  }

  @Override
  public final Pair<String, String>[] getDefaultConfigs() {
    return new Pair[]{alwaysFlushCountly, shadeFinderLab, tutorialTesting};
  }

  public final ColorLab32f getShadeFinderLab() {
    final Pair<String, String> config = shadeFinderLab;
    final String testingLabValue = getStringConfig(config.first, config.second);
    if (TextUtils.isEmpty(testingLabValue)) {
      return null;
    } else {
      // Splits on commas and trims whitespace. For example, "50, 10.5, -3" gives three parts,
      // which parse to 50.0, 10.5 and -3.0.
      final String[] tmp = Splitter.on(CharMatcher.is(',')).trimResults(CharMatcher.whitespace()).splitToList(testingLabValue).toArray(new String[0]);
      if (tmp.length != 3) {
        return null;
      } else {
        try {
          return new ColorLab32f(Float.parseFloat(tmp[0]), Float.parseFloat(tmp[1]), Float.parseFloat(tmp[2]));
        } catch (Throwable ignore) {
        }
        return null;
      }
    }
  }

  public final boolean isAlwaysFlushCountly() {
    return readFlag(alwaysFlushCountly);
  }

  public final boolean isTutorialTesting() {
    return readFlag(tutorialTesting);
  }

  private boolean readFlag(Pair<String, String> config) {
    // The default string "false" parses to false, so a missing key reads as off.
    return getBoolConfig(config.first, Boolean.parseBoolean(config.second));
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, when this class is first used, and class
   * initialization is thread-safe.
   */
  public static final class InstanceHolder {
    private static final TestConfigHelper INSTANCE;

    static {
      INSTANCE = new TestConfigHelper();
    }

    public static TestConfigHelper getInstance3() {
      return INSTANCE;
    }
  }
}
