/*
 * Reads typed values from nested JSON using dotted key paths. Each getter splits the key, walks
 * down to the parent object, then reads the last segment from it. For "a.b.c" it steps into object
 * a, then b, and reads c there. A missing segment or a wrongly typed value raises JSONException,
 * which the getter turns into the caller's default, or null for getObject.
 */
package app.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static String[] getArray(JSONObject object, String key, String[] defaultValue) {
		String deepestKey = getDeepestKey(key);
		String[] items = null;
		try {
			JSONObject deepestObject = getDeepestObject(object, key);
			JSONArray array = deepestObject.getJSONArray(deepestKey);
			if(array != null){
				items = new String[array.length()];
				for (int i = 0; i < items.length; i++){
					// Each element must be a String; any other type makes this cast throw
					// ClassCastException, which the catch below does not handle.
					items[i] = (String) array.get(i);
				}
			}else {
				items = defaultValue;
			}
		} catch (JSONException e) {
			items = defaultValue;
		}
		return items;
	}
	public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
		String deepestKey = getDeepestKey(key);
		boolean result;
		try {
			JSONObject deepestObject = getDeepestObject(object, key);
			result = deepestObject.getBoolean(deepestKey);
		} catch (JSONException e) {
			result = defaultValue;
		}
		return result;
	}
	/**
	 * "a.b" gives "b" and a key with no dots gives itself; "." splits to an empty array, so the
	 * result is null.
	 */
	private static String getDeepestKey(String dottedKey) {
        String[] keys = dottedKey.split("\\.");
		return keys.length > 0 ? keys[keys.length - 1] : null;
    }

	private static JSONObject getDeepestObject(JSONObject object, String dottedKey) throws JSONException {
		JSONObject deepestObject = object;
		String[] keys = dottedKey.split("\\.");
		// Stops one short of the end, so the last segment is left for the caller to read; a key
		// with no dots returns the input object unchanged.
		for (int i = 0; i < keys.length - 1; i++) {
			deepestObject = deepestObject.getJSONObject(keys[i]);
		}
		return deepestObject;
	}
	public static double getDouble(JSONObject object, String key, double defaultValue) {
		String deepestKey = getDeepestKey(key);
		double result;
		try {
			JSONObject deepestObject = getDeepestObject(object, key);
			result = deepestObject.getDouble(deepestKey);
		} catch (JSONException e) {
			result = defaultValue;
		}
		return result;
	}
	public static int getInt(JSONObject object, String key, int defaultValue) {
		String deepestKey = getDeepestKey(key);
		int result;
		try {
			JSONObject deepestObject = getDeepestObject(object, key);
			result = deepestObject.getInt(deepestKey);
		} catch (JSONException e) {
			result = defaultValue;
		}
		return result;
	}

    public static JSONObject getObject(JSONObject object, String key) {
        String deepestKey = getDeepestKey(key);
		JSONObject result;
		try {
			JSONObject deepestObject = getDeepestObject(object, key);
			result = deepestObject.getJSONObject(deepestKey);
		} catch (JSONException e) {
			// Unlike the other getters there is no default parameter, so callers must handle a
			// null result.
			result = null;
		}
        return result;
    }

	public static String getString(JSONObject object, String key, String defaultValue) {
		String deepestKey = getDeepestKey(key);
		String result;
		try {
			JSONObject deepestObject = getDeepestObject(object, key);
			String string2 = deepestObject.getString(deepestKey);
			if (string2 != null) {
				result = string2;
			} else {
				result = defaultValue;
			}
		} catch (JSONException e) {
			result = defaultValue;
		}
		return result;
	}
}
