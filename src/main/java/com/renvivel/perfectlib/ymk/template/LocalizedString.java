/*
 * Holds one text per supported locale, plus a default under the key "def", filled from JSON or an
 * XML element and written back to JSON. Texts are stored under locale enum names; localeToEnumName
 * translates a locale key such as a language or language_COUNTRY into that name. resolveLocale
 * falls back from the full locale to the language, then to the "cht" entry for Chinese, then to
 * the default.
 */
package com.renvivel.perfectlib.ymk.template;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class LocalizedString {

    private static final String TAG = "LocalizedString";

    /**
     * Built once from TemplateConsts.LocaleEnum.LOCALE_TO_ENUM and read-only; its values double as
     * storage keys and as JSON/XML tag names.
     */
    private static final Map<String, String> localeToEnumName = buildLocaleNameMap();

    private final Map<String, String> localizedTexts = new LocalizedStringMap(this);

    public LocalizedString() {
        super();
    }

    /**
     * Reads the first element tagged with each enum name; a missing tag stores an empty string
     * rather than nothing. A node that is not an Element leaves the object empty.
     */
    private void parseXml(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            for (Map.Entry<String, String> entry : localeToEnumName.entrySet()) {
                NodeList nodeList = element.getElementsByTagName(entry.getValue());
                putText(entry.getValue(), getNodeText(nodeList));
            }
            setDefault(getNodeText(element.getElementsByTagName("def")));
        }
    }

    public LocalizedString(String json) {
        super();
        if (!TextUtils.isEmpty(json)) {
            parseJson(json);
        }
    }

    public LocalizedString(Node node) {
        super();
        parseXml(node);
    }

    private static boolean hasItem(NodeList list, int index) {
        return list != null && list.item(index) != null;
    }

    /**
     * Takes the trimmed value of the first child of the first matching node, or "" when either is
     * absent.
     */
    private static String getNodeText(NodeList nodeList) {
        if (hasItem(nodeList, 0)) {
            NodeList textList = nodeList.item(0).getChildNodes();

            if (hasItem(textList, 0)) {
                return textList.item(0).getNodeValue().trim();
            }
        }
        return "";
    }

    /**
     * optString yields "" for absent keys, so every locale name gets an entry; on malformed JSON
     * the constructor throws before anything is stored, and the input is logged.
     */
    private void parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            for (Map.Entry<String, String> entry : localeToEnumName.entrySet()) {
                putText(entry.getValue(), object.optString(entry.getValue()));
            }
            setDefault(object.optString("def"));
        } catch (Throwable r) {
            Log.e(TAG, ("[fromJSON]"), r);
            Log.e(TAG, json);
        }
    }

    public String getDefault() {
        return localizedTexts.get("def");
    }

    /**
     * @return localized text
     * @see #getLocaleText()
     */
    private String resolveLocale(Locale locale) {
        // Example: for zh_TW it tries the key "zh_TW", then "zh", then the "cht" entry, then the
        // default; a key that localeToEnumName does not know counts as no text.
        String lang = locale.getLanguage();
        String localeText = getTextByLocaleKey(lang + "_" + locale.getCountry());

        if (localeText != null) {
            return localeText;
        }
        if ((localeText = getTextByLocaleKey(lang)) != null) {
            return localeText;
        }
        if ("zh".equals(lang) && (localeText = getText("cht")) != null) {
            return localeText;
        }
        return getDefault();
    }

    public String getLocaleText() {
        return resolveLocale(Locale.getDefault());
    }

    private static Map<String, String> buildLocaleNameMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, TemplateConsts.LocaleEnum> entry : TemplateConsts.LocaleEnum.LOCALE_TO_ENUM.entrySet()) {
            map.put(entry.getKey(), entry.getValue().name());
        }
        return Collections.unmodifiableMap(map);
    }

    private String putText(String locale, String text) {
        return localizedTexts.put(locale, text);
    }

    private String getTextByLocaleKey(String locale) {
        locale = localeToEnumName.get(locale);
        return locale != null ? getText(locale) : null;
    }

    private String getText(String localeEnumName) {
        return localizedTexts.get(localeEnumName);
    }

    public void setDefault(String defaultText) {
        localizedTexts.put("def", defaultText);
    }

    /**
     * Writes every locale entry and "def", using "" for missing texts, so the output has the keys
     * parseJson reads back.
     */
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : localeToEnumName.entrySet()) {
                String text = getText(entry.getValue());
                object.put(entry.getValue(), text != null ? text : "");
            }
            String defaultText = getText("def");
            object.put("def", defaultText != null ? defaultText : "");
        } catch (Throwable r) {
            Log.e(TAG, ("[toJSON]"), r);
        }
        return object;
    }
}
