/*
 * Parses one table object into a name and a list of StoreValue entries, each built from an
 * element's key and value strings. Only the keys name and values are allowed; any other key, a
 * wrongly typed value or a JSON error makes the method return false.
 */
package jsonstore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreTable {
    public static final ArrayList allowedKeys = new ArrayList(Arrays.asList("name", "values"));
    public String name = "";
    public ArrayList values = new ArrayList();

    public boolean parseJson(JSONObject obsValue) {
        // A null or empty object is rejected before any field changes.
        if (obsValue == null || obsValue.length() == 0) {
            return false;
        }
        Iterator it = obsValue.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (!allowedKeys.contains(key)) {
                return false;
            }
            try {
                Object value = obsValue.get(key);
                if (key.equals("name")) {
                    if (!(value instanceof String)) {
                        return false;
                    }
                    this.name = (String) value;
                }
                if (key.equals("values")) {
                    if (!(value instanceof JSONArray) && !(value instanceof ArrayList)) {
                        return false;
                    }
                    // Values are replaced rather than appended, so a repeated parse does not merge
                    // entries.
                    this.values = new ArrayList();
                    JSONArray jArr = obsValue.getJSONArray(key);
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject item = jArr.getJSONObject(i);
                        StoreValue jsonValues = new StoreValue();
                        // getString throws when an element lacks key or value, so every element
                        // needs both.
                        jsonValues.key = item.getString("key");
                        jsonValues.value = item.getString("value");
                        this.values.add(jsonValues);
                    }
                }
            } catch (JSONException e) {
                // A missing key or value, or an element that is not an object, rejects the whole
                // table.
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
