/*
 * Stores one text in several languages, keyed by locale enum names plus a "def" default, and
 * resolves the text to show for the device locale. Text arrives from a JSON string, an XML element
 * or setDefault, and leaves through getLocaleText, getDefault or toJSON. The shared static map
 * translates locale tags from TemplateConsts.LocaleEnum.LOCALE_TO_ENUM into enum names. The
 * per-instance texts map is a NonEmptyValueMap, so an empty or null value removes its key instead
 * of being stored.
 */
package com.renvivel.perfectlib.makeupcam.template;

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
    /**
     * Maps locale tag to enum name; built once in the static block and read-only afterwards, it
     * drives parsing, lookup and toJSON.
     */
    private static final Map<String, String> localeEnumNames;
    private final Map<String, String> texts = new NonEmptyValueMap(this);

    static {
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, TemplateConsts.LocaleEnum> entry : TemplateConsts.LocaleEnum.LOCALE_TO_ENUM.entrySet()) {
            hashMap.put(entry.getKey(), entry.getValue().name());
        }
        localeEnumNames = Collections.unmodifiableMap(hashMap);
    }

    /**
     * Checks that nodeList is non-null and has a first item; getNodeText only ever calls it with
     * index 0.
     */
    private static boolean hasNodeAt(NodeList nodeList, int i) {
        return (nodeList == null || nodeList.item(0) == null) ? false : true;
    }

    /**
     * Goes through NonEmptyValueMap.put, so a "" or null value removes the key rather than storing
     * it.
     */
    private String putText(String str, String str2) {
        return this.texts.put(str, str2);
    }

    /**
     * Writes one key per locale enum name plus "def", using "" for any missing text, so the output
     * always has the full key set; with only def="Red" set, every enum-name key maps to "" and def
     * maps to "Red". Errors are logged and the partly filled object is returned.
     */
    public final JSONObject toJSON() {
        JSONObject jSONObject = new JSONObject();
        try {
            String str = "";
            for (Map.Entry<String, String> entry : localeEnumNames.entrySet()) {
                String text = getText(entry.getValue());
                String value = entry.getValue();
                if (text == null) {
                    text = "";
                }
                jSONObject.put(value, text);
            }
            String text2 = getText("def");
            if (text2 != null) {
                str = text2;
            }
            jSONObject.put("def", str);
        } catch (Throwable th) {
            Log.e("LocalizedString", "[toJSON]", th);
        }
        return jSONObject;
    }

    public LocalizedString() {
    }

    private String getLocalizedText(String str) {
        String str2 = localeEnumNames.get(str);
        if (str2 != null) {
            return getText(str2);
        }
        return null;
    }

    private String getText(String str) {
        return this.texts.get(str);
    }

    public final String getDefault() {
        return this.texts.get("def");
    }

    /**
     * Resolution order is the full tag such as "zh_TW" through the locale map, then the bare
     * language "zh", then for Chinese the "cht" key read directly, then the default; a step is
     * skipped when its text is absent, and empty text is never stored.
     */
    public final String getLocaleText() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        StringBuilder sb = new StringBuilder(language);
        sb.append("_");
        sb.append(locale.getCountry());
        String localizedText = getLocalizedText(sb.toString());
        if (localizedText != null) {
            return localizedText;
        }
        String localizedText2 = getLocalizedText(language);
        if (localizedText2 != null) {
            return localizedText2;
        }
        if ("zh".equals(language)) {
            String text = getText("cht");
            if (text != null) {
                return text;
            }
        }
        return getDefault();
    }

    public final void setDefault(String str) {
        this.texts.put("def", str);
    }

    /**
     * Empty or null input leaves every text unset, so getLocaleText and getDefault both return
     * null.
     */
    public LocalizedString(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        parseJson(str);
    }

    /**
     * Returns the trimmed value of the first child of the first matching element, or "" when there
     * is no match or no child; that "" later removes the key via putText.
     */
    private static String getNodeText(NodeList nodeList) {
        if (hasNodeAt(nodeList, 0)) {
            NodeList childNodes = nodeList.item(0).getChildNodes();
            if (hasNodeAt(childNodes, 0)) {
                return childNodes.item(0).getNodeValue().trim();
            }
        }
        return "";
    }

    public LocalizedString(Node node) {
        parseXml(node);
    }

    /**
     * optString yields "" for missing keys, which the map drops, so only non-empty translations
     * are kept; invalid JSON stores nothing further and logs both the error and the input.
     */
    private void parseJson(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            for (Map.Entry<String, String> entry : localeEnumNames.entrySet()) {
                putText(entry.getValue(), jSONObject.optString(entry.getValue()));
            }
            setDefault(jSONObject.optString("def"));
        } catch (Throwable th) {
            Log.e("LocalizedString", "[fromJSON]", th);
            Log.e("LocalizedString", str);
        }
    }

    /**
     * Non-Element nodes are ignored, leaving the instance empty; getElementsByTagName searches all
     * descendants, so a nested element with a locale name is also picked up.
     */
    private void parseXml(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            for (Map.Entry<String, String> entry : localeEnumNames.entrySet()) {
                putText(entry.getValue(), getNodeText(element.getElementsByTagName(entry.getValue())));
            }
            setDefault(getNodeText(element.getElementsByTagName("def")));
        }
    }
}
