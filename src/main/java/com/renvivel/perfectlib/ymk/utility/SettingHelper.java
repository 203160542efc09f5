/*
 * Stores the app's language locale and country code through QuickLaunchPreferenceHelper and keeps
 * a separate snapshot of both for each of five content kinds: SKU, jewelry look, look, tutorial
 * and nail look. Each kind has an is...Changed check and a sync... write: the check first demands
 * non-empty current codes, then reports a change only when the kind's snapshot holds both codes
 * and either differs; the sync copies the current codes into the snapshot. setupCountry and
 * setupLanguage add the current codes to an HttpRequest as parameters.
 */
package com.renvivel.perfectlib.ymk.utility;

import android.text.TextUtils;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.CountryCodeNotSetException;
import com.renvivel.perfectlib.exceptions.LocaleCodeNotSetException;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;

import java.util.Objects;

public final class SettingHelper {

    private SettingHelper(){}

    public static String getLanguageLocaleCode() {
        return QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
    }

    /**
     * Throws LocaleCodeNotSetException before the country is looked at, so when both codes are
     * empty the locale exception is the one raised; each getter is read twice here, once for the
     * log and once for the check.
     */
    private static void ensureLocaleAndCountryNotEmpty(){
        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] start");

        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] locale=" + getLanguageLocaleCode());
        if (TextUtils.isEmpty(getLanguageLocaleCode())) {
            throw new LocaleCodeNotSetException();
        }

        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] country=" + getCountryCode());
        if (TextUtils.isEmpty(getCountryCode())) {
            throw new CountryCodeNotSetException();
        }

        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] end");
    }

    /**
     * Sets only the current code; the per-kind snapshots keep their old value until the matching
     * sync method runs, which is what lets the is...Changed checks notice the switch.
     */
    public static void setCountryCode(String countryCode) {
        QuickLaunchPreferenceHelper.setSettingCountryCode(countryCode);
    }

    public static String getCountryCode() {
        return QuickLaunchPreferenceHelper.getSettingCountryCode();
    }

    public static void setLanguageLocaleCode(String languageLocaleCode) {
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCode(languageLocaleCode);
    }

    /**
     * Example: countryKey "country" with stored code "US" adds the parameter country=US; an empty
     * stored code throws CountryCodeNotSetException before the request is touched.
     */
    public static void setupCountry(HttpRequest request, String countryKey) {

        String countryCode = SettingHelper.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            throw new CountryCodeNotSetException();
        }
        request.addPara(countryKey, countryCode);
    }

    /**
     * Same contract as setupCountry for the locale: an empty stored locale throws
     * LocaleCodeNotSetException and adds nothing.
     */
    public static void setupLanguage(HttpRequest request, String languageKey) {

        String languageCode = SettingHelper.getLanguageLocaleCode();
        if (TextUtils.isEmpty(languageCode)) {
            throw new LocaleCodeNotSetException();
        }
        request.addPara(languageKey, languageCode);
    }

    /**
     * Example: current en/US against snapshot en/GB returns true; against en/US returns false.
     * When the snapshot lacks either code the result is false, so a kind that was never synced
     * reads as unchanged, while empty current codes throw instead.
     */
    public static boolean isSkuLanguageChanged() {

        Log.d("SettingHelper", "[isSkuLanguageChanged] start");
        ensureLocaleAndCountryNotEmpty();

        boolean result = false;
        Log.d("SettingHelper", "[isSkuLanguageChanged] checking isSkuLanguageEmpty");
        if (!isSkuLanguageEmpty()) {
            String locale = SettingHelper.getLanguageLocaleCode();
            String country = SettingHelper.getCountryCode();

            Log.d("SettingHelper", "[isSkuLanguageChanged] locale=" + locale + ", country=" + country);
            String localeForSku = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForSku();
            String countryForSku = QuickLaunchPreferenceHelper.getSettingCountryCodeForSku();
            Log.d("SettingHelper", "[isSkuLanguageChanged] localeForSku=" + localeForSku + ", countryForSku=" + countryForSku);
            // A difference in either code alone is enough to report a change.
            result = !Objects.equals(locale, localeForSku) || !Objects.equals(country, countryForSku);

            Log.d("SettingHelper", "[isSkuLanguageChanged] end. result=" + result);
        } else {
            Log.d("SettingHelper", "[isSkuLanguageChanged] empty setting");
        }
        return result;
    }

    /**
     * Either part missing counts as empty, so a snapshot with only the locale written is treated
     * the same as none.
     */
    private static boolean isSkuLanguageEmpty() {

        String localeForSku = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForSku();
        String countryForSku = QuickLaunchPreferenceHelper.getSettingCountryCodeForSku();

        Log.d("SettingHelper", "[isSkuLanguageEmpty] " + "locale=" + localeForSku + ", country=" + countryForSku);
        return TextUtils.isEmpty(localeForSku) || TextUtils.isEmpty(countryForSku);
    }

    /**
     * Copies the current codes as they are, with no non-empty check; after it,
     * isSkuLanguageChanged returns false until the current codes change again.
     */
    public static void syncSkuLanguageSetting() {
        String locale = getLanguageLocaleCode();
        String country = getCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForSku(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForSku(country);
    }

    /**
     * Same rule as isSkuLanguageChanged for the jewelry look snapshot, with the emptiness test
     * written inline and no logging.
     */
    public static boolean isJewelryLookLanguageChanged() {
        ensureLocaleAndCountryNotEmpty();

        boolean result = false;
        String localeForJewelryLook = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForJewelryLook();
        String countryForJewelryLook = QuickLaunchPreferenceHelper.getSettingCountryCodeForJewelryLook();

        if (!TextUtils.isEmpty(localeForJewelryLook) &&
                !TextUtils.isEmpty(countryForJewelryLook)) {
            String locale = SettingHelper.getLanguageLocaleCode();
            String country = SettingHelper.getCountryCode();
            result = !Objects.equals(locale, localeForJewelryLook) ||
                    !Objects.equals(country, countryForJewelryLook);
        }
        return result;
    }

    /**
     * Writes the jewelry look snapshot that isJewelryLookLanguageChanged compares against.
     */
    public static void syncJewelryLookLanguageSetting() {
        String locale = getLanguageLocaleCode();
        String country = getCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForJewelryLook(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForJewelryLook(country);
    }

    /**
     * Same change rule applied to the look snapshot; each sync method writes only its own setters,
     * so syncing one kind does not reset the others.
     */
    public static boolean isLookLanguageChanged() {
        ensureLocaleAndCountryNotEmpty();

        boolean result = false;
        String localeForLook = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForLook();
        String countryForLook = QuickLaunchPreferenceHelper.getSettingCountryCodeForLook();

        if (!TextUtils.isEmpty(localeForLook) &&
                !TextUtils.isEmpty(countryForLook)) {
            String locale = SettingHelper.getLanguageLocaleCode();
            String country = SettingHelper.getCountryCode();
            result = !Objects.equals(locale, localeForLook) ||
                    !Objects.equals(country, countryForLook);
        }
        return result;
    }

    public static void syncLookLanguageSetting() {
        String locale = getLanguageLocaleCode();
        String country = getCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForLook(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForLook(country);
    }

    /**
     * Mirrors isSkuLanguageChanged for the tutorial snapshot, including the logging;
     * isTutorialLanguageEmpty plays the role of isSkuLanguageEmpty.
     */
    public static boolean isTutorialLanguageChanged() {

        Log.d("SettingHelper", "[isTutorialLanguageChanged] start");
        ensureLocaleAndCountryNotEmpty();

        boolean result = false;
        Log.d("SettingHelper", "[isTutorialLanguageChanged] checking isTutorialLanguageEmpty");
        if (!isTutorialLanguageEmpty()) {
            String locale = SettingHelper.getLanguageLocaleCode();
            String country = SettingHelper.getCountryCode();

            Log.d("SettingHelper", "[isTutorialLanguageChanged] locale=" + locale + ", country=" + country);
            String localeForTutorial = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForTutorial();
            String countryForTutorial = QuickLaunchPreferenceHelper.getSettingCountryCodeForTutorial();
            Log.d("SettingHelper", "[isTutorialLanguageChanged] localeForTutorial=" + localeForTutorial + ", countryForTutorial=" + countryForTutorial);
            result = !Objects.equals(locale, localeForTutorial) || !Objects.equals(country, countryForTutorial);

            Log.d("SettingHelper", "[isTutorialLanguageChanged] end. result=" + result);
        } else {
            Log.d("SettingHelper", "[isTutorialLanguageChanged] empty setting");
        }
        return result;
    }

    /**
     * Empty when either the tutorial locale or country is missing.
     */
    private static boolean isTutorialLanguageEmpty() {

        String localeForTutorial = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForTutorial();
        String countryForTutorial = QuickLaunchPreferenceHelper.getSettingCountryCodeForTutorial();

        Log.d("SettingHelper", "[isSkuLanguageEmpty] " + "locale=" + localeForTutorial + ", country=" + countryForTutorial);
        return TextUtils.isEmpty(localeForTutorial) || TextUtils.isEmpty(countryForTutorial);
    }

    /**
     * Writes the tutorial snapshot; like the other sync methods it does not verify that the
     * current codes are set.
     */
    public static void syncTutorialLanguageSetting() {
        String locale = getLanguageLocaleCode();
        String country = getCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForTutorial(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForTutorial(country);
    }

    /**
     * Same rule for the nail look snapshot: both snapshot codes must be non-empty before any
     * comparison, otherwise the result stays false.
     */
    public static boolean isNailLookLanguageChanged() {
        ensureLocaleAndCountryNotEmpty();

        boolean result = false;
        String localeFor = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForNailLook();
        String countryFor = QuickLaunchPreferenceHelper.getSettingCountryCodeForNailLook();

        if (!TextUtils.isEmpty(localeFor) &&
                !TextUtils.isEmpty(countryFor)) {
            String locale = SettingHelper.getLanguageLocaleCode();
            String country = SettingHelper.getCountryCode();
            result = !Objects.equals(locale, localeFor) ||
                    !Objects.equals(country, countryFor);
        }
        return result;
    }

    /**
     * Writes the nail look snapshot read by isNailLookLanguageChanged.
     */
    public static void syncNailLookLanguageSetting() {
        String locale = getLanguageLocaleCode();
        String country = getCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForNailLook(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForNailLook(country);
    }
}
