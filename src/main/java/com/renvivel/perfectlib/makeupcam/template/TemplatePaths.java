/*
 * Converts lists of path strings between three forms: a JSON text array handled by a shared Gson
 * instance, org.json JSONArray values, and Java lists. Every conversion filters its entries
 * through TextUtils.isEmpty or StringPredicates.notEmpty(). Null or empty inputs give an empty
 * result, except in toJsonString. optFirstElement and toJSONArray pair up to store a single path
 * as a one-element array.
 */
package com.renvivel.perfectlib.makeupcam.template;

import android.text.TextUtils;

import com.renvivel.common.guava.predicate.StringPredicates;
import com.google.common.collect.FluentIterable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public final class TemplatePaths {
    private static final Gson gson = new GsonBuilder().create();
    /**
     * Captures List<String> as a runtime Type so Gson keeps the generic element type when reading
     * and writing.
     */
    private static final Type listType = new TypeToken<List<String>>() {
    }.getType();

    private TemplatePaths() {
    }

    /**
     * Malformed JSON is not caught here, so Gson's parse exception reaches the caller; the
     * filtered result is an immutable Guava list.
     */
    public static List<String> jsonStringToStringList(String str) {
        if (TextUtils.isEmpty(str)) {
            return Collections.emptyList();
        }
        List list = (List) gson.fromJson(str, listType);
        return list == null ? Collections.emptyList() : FluentIterable.from(list).filter(StringPredicates.notEmpty()).toList();
    }

    /**
     * Returns the first element, or "" for a null array, an empty array or an empty first value;
     * later elements are ignored.
     */
    public static String optFirstElement(JSONArray jSONArray) {
        if (jSONArray == null) {
            return "";
        }
        String optString = jSONArray.optString(0);
        return TextUtils.isEmpty(optString) ? "" : optString;
    }

    /**
     * Wraps one path as a one-element array, or returns an empty array for null or "", which
     * optFirstElement reads back as "".
     */
    public static JSONArray toJSONArray(String str) {
        JSONArray jSONArray = new JSONArray();
        if (!TextUtils.isEmpty(str)) {
            jSONArray.put(str);
        }
        return jSONArray;
    }

    /**
     * list must be non-null because FluentIterable.from rejects null; entries failing
     * StringPredicates.notEmpty() are left out before serializing.
     */
    public static String toJsonString(List<String> list) {
        return gson.toJson(FluentIterable.from(list).filter(StringPredicates.notEmpty()).toList(), listType);
    }

    /**
     * Unlike jsonStringToStringList, returns a mutable ArrayList; empty or missing entries are
     * skipped, so ["a","","b"] gives [a, b].
     */
    public static List<String> toStringList(JSONArray jSONArray) {
        if (jSONArray == null) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            String optString = jSONArray.optString(i);
            if (!TextUtils.isEmpty(optString)) {
                arrayList.add(optString);
            }
        }
        return arrayList;
    }
}
