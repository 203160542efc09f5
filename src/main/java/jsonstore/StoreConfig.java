/*
 * Holds a JSON-store configuration: a database name, an optional encrypted flag and a list of
 * StoreTable entries. parseJson fills these fields from a Capacitor object, handing each table
 * element to StoreTable.parseJson, and toJson writes only the tables back out. getKeys reports
 * which fields are set, treating an empty name, a null flag and an empty table list as unset.
 * Parsing writes fields as it goes, so a rejected object can leave keys read before the failure
 * applied.
 */
package jsonstore;

import android.util.Log;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class StoreConfig {
    /**
     * Top-level keys parseJson accepts; any other key rejects the whole object.
     */
    public static final ArrayList allowedKeys = new ArrayList(Arrays.asList("database", "encrypted", "tables"));
    public String databaseName = "";
    /**
     * A boxed Boolean lets null mark the flag as absent, which differs from false.
     */
    public Boolean encrypted = null;
    public ArrayList tables = new ArrayList();

    // Keys that currently hold a value
    public ArrayList getKeys() {
        ArrayList keys = new ArrayList();
        if (this.databaseName.length() > 0) {
            keys.add("database");
        }
        if (this.encrypted != null) {
            keys.add("encrypted");
        }
        if (this.tables.size() > 0) {
            keys.add("tables");
        }
        return keys;
    }

    /**
     * Emits one object per table with its name and, only when the table has values, a values array
     * of key/value objects; database and encrypted are not written.
     */
    public JSArray toJson() {
        JSArray result = new JSArray();
        Iterator it = this.tables.iterator();
        while (it.hasNext()) {
            StoreTable table = (StoreTable) it.next();
            JSObject jsonObject = new JSObject();
            jsonObject.put("name", table.name);
            JSONArray valuesArray = new JSONArray();
            if (table.values.size() > 0) {
                if (table.values.size() > 0) {
                    Iterator valueIterator = table.values.iterator();
                    while (valueIterator.hasNext()) {
                        StoreValue storeValue = (StoreValue) valueIterator.next();
                        JSObject valueObject = new JSObject();
                        // A null key is left out rather than written.
                        if (storeValue.key != null) {
                            valueObject.put("key", storeValue.key);
                        }
                        valueObject.put("value", storeValue.value);
                        valuesArray.put(valueObject);
                    }
                    jsonObject.put("values", valuesArray);
                }
                jsonObject.put("values", valuesArray);
            }
            result.put(jsonObject);
        }
        return result;
    }

    /**
     * Returns true only when every key is allowed and correctly typed and every table parses; an
     * empty object returns false.
     */
    public boolean parseJson(JSObject obj) {
        try {
            if (obj.length() == 0) {
                return false;
            }
            Iterator itKeys = obj.keys();
            // The loop ends with true once keys run out; each break skips to the final false
            // instead.
            while (true) {
                if (!itKeys.hasNext()) {
                    return true;
                }
                String key = (String) itKeys.next();

                if (!allowedKeys.contains(key)) {
                    break;
                }
                // The value is fetched once, before the key is matched, so each branch can
                // type-check it.
                Object value = obj.get(key);
                if (key.equals("database")) {
                    if (!(value instanceof String)) {
                        break;
                    }
                    this.databaseName = (String) value;
                }
                if (key.equals("encrypted")) {
                    if (!(value instanceof Boolean)) {
                        break;
                    }
                    this.encrypted = obj.getBool(key);
                }
                if (key.equals("tables")) {
                    // Unlike the other type failures, this one logs before rejecting.
                    if (!(value instanceof JSONArray)) {
                        Log.d("JsonStore", "value: not instance of JSONArray 1");
                        return false;
                    }
                    JSONArray jsonArray = obj.getJSONArray(key);
                    // The table list is rebuilt from scratch, so tables from an earlier parse do
                    // not remain; a table that fails leaves the ones before it in place.
                    this.tables = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoreTable table = new StoreTable();
                        if (!table.parseJson(jsonArray.getJSONObject(i))) {
                            return false;
                        }
                        this.tables.add(table);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error, such as an element that is not an object, is printed and the method
            // returns false.
            e.printStackTrace();
        }
        return false;
    }
}
