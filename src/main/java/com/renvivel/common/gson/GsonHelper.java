/*
 * Holds two shared Gson instances built once in the static block: a default one, and one whose
 * String serializer drops null or empty strings. The lenient getters read one member of a
 * JsonObject and return the caller's default when the key is absent or the value cannot be
 * converted. load and save wrap the caller's stream in a UTF-8 reader or writer from IO and close
 * it in a finally block, so the caller's stream is closed as well, whether or not parsing or
 * writing fails.
 */
package com.renvivel.common.gson;

import com.renvivel.common.io.IO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

public final class GsonHelper {
    public static final Gson GSON;
    public static final Gson GSON_NO_EMPTY_STRING;
    /**
     * Static initializers run in textual order, so this field must stay above the static block
     * that registers it.
     */
    private static final NonEmptyStringAdapter stringAdapter = new NonEmptyStringAdapter();

    private GsonHelper() {
    }

    public static float getFloat(JsonObject jsonObject, String str, float f) {
        try {
            // Any conversion failure falls back to the default; for example, {"w":"abc"} or
            // {"w":null} returns f, while {"w":"1.5"} returns 1.5f because Gson parses numeric
            // strings.
            return jsonObject.has(str) ? jsonObject.get(str).getAsFloat() : f;
        } catch (Throwable e) {
            return f;
        }
    }

    public static int getInt(JsonObject jsonObject, String str, int i) {
        try {
            // Same fallback rule as getFloat: a missing key, a JSON null, an object or a
            // non-numeric string all yield i.
            return jsonObject.has(str) ? jsonObject.get(str).getAsInt() : i;
        } catch (Throwable e) {
            return i;
        }
    }

    public static String getString(JsonObject jsonObject, String str, String str2) {
        try {
            // A number primitive is returned as its text, so {"id":5} gives "5"; an object, array
            // or JSON null gives str2.
            return jsonObject.has(str) ? jsonObject.get(str).getAsString() : str2;
        } catch (Throwable e) {
            return str2;
        }
    }

    public static <T> T load(InputStream inputStream, Class<T> cls) {
        InputStreamReader reader = IO.newReader(inputStream);
        try {
            // Parse errors propagate to the caller, but the finally block still closes the reader.
            return GSON.fromJson(reader, cls);
        } finally {
            IO.closeNoThrow(reader);
        }
    }

    public static <T> void save(OutputStream outputStream, T t) {
        OutputStreamWriter writer = IO.newWriter(outputStream);
        try {
            Gson gson = GSON;
            if (t != null) {
                // Passing the runtime class serializes fields of a subclass that the static type T
                // would not expose.
                gson.toJson(t, t.getClass(), writer);
            } else {
                gson.toJson(JsonNull.INSTANCE, writer);
            }
        } finally {
            IO.closeNoThrow(writer);
        }
    }

    static {
        Gson create = new GsonBuilder().create();
        GSON = create;
        // Only this instance uses the adapter; GSON still writes empty strings as "".
        GSON_NO_EMPTY_STRING = new GsonBuilder().registerTypeAdapter(String.class, stringAdapter).create();
    }

    /* Serializes null or empty strings as nothing, so they are left out of the output. */
    public static final class NonEmptyStringAdapter implements JsonSerializer {
        @Override
        public final JsonElement serialize(Object obj, Type type, com.google.gson.JsonSerializationContext context) {
            // The adapter is registered for String.class, so the cast only ever sees strings; a
            // string of spaces is kept because only isEmpty is checked.
            String str = (String) obj;
            if (str != null && !str.isEmpty()) {
                return new JsonPrimitive(str);
            }
            return null;
        }
    }
}
