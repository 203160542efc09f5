/*
 * Persists quick-launch settings as strings in one named BasicPreferences store. The settings are
 * a country code and a language locale code, both general and separately for jewelry looks, looks,
 * nail looks, SKUs and tutorials, plus a built-in content version and a shade-finder detect mode.
 * Each getter pairs with a setter on the same literal key, so changing a key string in only one of
 * them leaves values stored under the other unread. All getters but one return "" when nothing is
 * stored.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import com.renvivel.common.utility.BasicPreferences;

public final class QuickLaunchPreferenceHelper {

  /**
   * Name passed to BasicPreferences to select the store; every key below lives in it.
   */
  private static final String Name_Setting = "YCMKSDK_ANDROID_QUICK_LAUNCH_SETTING";

  /**
   * Created once at class load and shared by every static method; the private constructor keeps
   * the class from being instantiated.
   */
  private static final BasicPreferences preferences = new BasicPreferences(Name_Setting);

  private QuickLaunchPreferenceHelper() {
  }

  /**
   * Every single-key setter below goes through here with no checks, so null or empty values are
   * passed straight to putString.
   */
  private static void savePreference(String key, String value) {
    preferences.putString(key, value);
  }

  private static String loadPreference(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public static String getBuiltInContentVersionString() {
    // An empty string, not null, means no version has been saved.
    return loadPreference("BUILT_IN_CONTENT_VERSION_STRING", "");
  }

  public static String getSettingCountryCode() {
    // The suffixed keys are stored independently, so setting the general country code leaves the
    // ForLook, ForSku and other variants unchanged.
    return loadPreference("SETTING_COUNTRY_CODE", "");
  }

  public static String getSettingCountryCodeForJewelryLook() {
    return loadPreference("SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK", "");
  }

  public static String getSettingCountryCodeForLook() {
    return loadPreference("SETTING_COUNTRY_CODE_FOR_LOOK", "");
  }

  public static String getSettingCountryCodeForNailLook() {
    return loadPreference("SETTING_COUNTRY_CODE_FOR_NAIL_LOOK", "");
  }

  public static String getSettingCountryCodeForSku() {
    return loadPreference("SETTING_COUNTRY_CODE_FOR_SKU", "");
  }

  public static String getSettingCountryCodeForTutorial() {
    return loadPreference("SETTING_COUNTRY_CODE_FOR_TUTORIAL", "");
  }

  public static String getSettingLanguageLocaleCode() {
    return loadPreference("SETTING_LANGUAGE_LOCALE_CODE", "");
  }

  public static String getSettingLanguageLocaleCodeForJewelryLook() {
    return loadPreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK", "");
  }

  public static String getSettingLanguageLocaleCodeForLook() {
    return loadPreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK", "");
  }

  public static String getSettingLanguageLocaleCodeForNailLook() {
    return loadPreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK", "");
  }

  public static String getSettingLanguageLocaleCodeForSku() {
    return loadPreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU", "");
  }

  public static String getSettingLanguageLocaleCodeForTutorial() {
    return loadPreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_TUTORIAL", "");
  }

  /**
   * Unlike the other getters this defaults to null, so an unset mode can be told apart from one
   * saved as an empty string.
   */
  public static String getShadeFinderDetectMode() {
    return loadPreference("KEY_SHADE_FINDER_DETECT_MODE", null);
  }

  /**
   * Writes the version string and removes the KEY_BUILT_IN_CONTENT_VERSION entry in one editor
   * chain, so both changes are applied together; the other setters use savePreference instead.
   */
  public static void setBuiltInContentVersionString(String content) {
    preferences.edit()
        .remove("KEY_BUILT_IN_CONTENT_VERSION")
        .putString("BUILT_IN_CONTENT_VERSION_STRING", content)
        .apply();
  }

  public static void setSettingCountryCode(String str) {
    savePreference("SETTING_COUNTRY_CODE", str);
  }

  public static void setSettingCountryCodeForJewelryLook(String str) {
    savePreference("SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK", str);
  }

  public static void setSettingCountryCodeForLook(String str) {
    savePreference("SETTING_COUNTRY_CODE_FOR_LOOK", str);
  }

  public static void setSettingCountryCodeForNailLook(String str) {
    savePreference("SETTING_COUNTRY_CODE_FOR_NAIL_LOOK", str);
  }

  public static void setSettingCountryCodeForSku(String str) {
    savePreference("SETTING_COUNTRY_CODE_FOR_SKU", str);
  }

  public static void setSettingCountryCodeForTutorial(String str) {
    savePreference("SETTING_COUNTRY_CODE_FOR_TUTORIAL", str);
  }

  public static void setSettingLanguageLocaleCode(String str) {
    savePreference("SETTING_LANGUAGE_LOCALE_CODE", str);
  }

  public static void setSettingLanguageLocaleCodeForJewelryLook(String str) {
    savePreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK", str);
  }

  public static void setSettingLanguageLocaleCodeForLook(String str) {
    savePreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK", str);
  }

  public static void setSettingLanguageLocaleCodeForNailLook(String value) {
    savePreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK", value);
  }

  public static void setSettingLanguageLocaleCodeForSku(String str) {
    savePreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU", str);
  }

  public static void setSettingLanguageLocaleCodeForTutorial(String str) {
    savePreference("SETTING_LANGUAGE_LOCALE_CODE_FOR_TUTORIAL", str);
  }

  public static void setShadeFinderDetectMode(String str) {
    savePreference("KEY_SHADE_FINDER_DETECT_MODE", str);
  }
}
