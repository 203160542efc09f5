package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.google.common.collect.ForwardingObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A {@link ForwardingObject} class which forwards its method calls to another {@link SharedPreferences}.
 */
public abstract class ForwardingSharedPreferences extends ForwardingObject implements SharedPreferences {

    /**
     * Returns the {@link SharedPreferences} to which this {@code ForwardingSharedPreferences} delegates.
     */
    public abstract SharedPreferences getDelegatePreferences();

    /**
     * Lets ForwardingObject forward toString to the delegate.
     */
    @Override
    public Object delegate() {
        return getDelegatePreferences();
    }

    @Override
    public final boolean contains(String key) {
        return getDelegatePreferences().contains(key);
    }

    /**
     * Clears all keys synchronously and returns the result of commit.
     */
    public final boolean clear() {
        return edit().clear().commit();
    }

    @Override
    public final Editor edit() {
        return getDelegatePreferences().edit();
    }

    @Override
    public final Map<String, ?> getAll() {
        return getDelegatePreferences().getAll();
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        // The typed getters reject a null key with NullPointerException before it reaches the
        // delegate. contains and getAll do not check.
        return getDelegatePreferences().getBoolean(requireKey(key), defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        return getDelegatePreferences().getFloat(requireKey(key), defValue);
    }

    @Override
    public final int getInt(String key, int defValue) {
        return getDelegatePreferences().getInt(requireKey(key), defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        return getDelegatePreferences().getLong(requireKey(key), defValue);
    }

    @Override
    public final String getString(String key, String defValue) {
        return getDelegatePreferences().getString(requireKey(key), defValue);
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        // Callers get a read-only view, so the stored set cannot be changed through it. A null
        // result is returned as is.
        final Set<String> value = getDelegatePreferences().getStringSet(requireKey(key), defValues);

        if (value == null) {
            return null;
        }

        return Collections.unmodifiableSet(value);
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        getDelegatePreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        getDelegatePreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Put boolean to shared preferences if you haven't put the key before or its value doesn't match the given value,
     * which means you shall NOT determine whether to invoke this method by invoking {@link #contains(String)} since
     * invoking this method will call {@link #getBoolean(String, boolean)}.
     */
    public final void putBoolean(String key, boolean value) {
        requireKey(key);

        // The contains check keeps a missing key from being mistaken for a stored false. Example:
        // key absent and value false, getBoolean returns false, yet the write still happens.
        if (contains(key) && getBoolean(key, false) == value) {
            return;
        }

        edit().putBoolean(key, value).apply();
    }

    /**
     * Put float to shared preferences if you haven't put the key before or its value doesn't match the given value,
     * which means you shall NOT determine whether to invoke this method by invoking {@link #contains(String)} since
     * invoking this method will call {@link #getFloat(String, float)}.
     */
    public final void putFloat(String key, float value) {
        requireKey(key);

        // Compared with ==, so NaN never matches and is always written, while 0.0 and -0.0 match
        // and the write is skipped.
        if (contains(key) && getFloat(key, 0.0F) == value) {
            return;
        }

        edit().putFloat(key, value).apply();
    }

    /**
     * Put int to shared preferences if you haven't put the key before or its value doesn't match the given value,
     * which means you shall NOT determine whether to invoke this method by invoking {@link #contains(String)} since
     * invoking this method will call {@link #getInt(String, int)}.
     */
    public final void putInt(String key, int value) {
        requireKey(key);

        if (contains(key) && getInt(key, 0) == value) {
            return;
        }

        edit().putInt(key, value).apply();
    }

    /**
     * Put long to shared preferences if you haven't put the key before or its value doesn't match the given value,
     * which means you shall NOT determine whether to invoke this method by invoking {@link #contains(String)} since
     * invoking this method will call {@link #getLong(String, long)}.
     */
    public final void putLong(String key, long value) {
        requireKey(key);

        if (contains(key) && getLong(key, 0L) == value) {
            return;
        }

        edit().putLong(key, value).apply();
    }

    /**
     * Put String to shared preferences if you haven't put the key before or its value doesn't match the given value,
     * which means you shall NOT determine whether to invoke this method by invoking {@link #contains(String)} since
     * invoking this method will call {@link #getString(String, String)}.
     */
    public final void putString(String key, String value) {
        requireKey(key);

        if (contains(key)) {
            // A null-safe equality check. A null value for an existing key becomes a removal
            // through the editor.
            final String oldValue = getString(key, null);

            if (oldValue == null && value == null || oldValue != null && oldValue.equals(value)) {
                return;
            }
        }

        edit().putString(key, value).apply();
    }

    /**
     * Put Set<String> to shared preferences if you haven't put the key before or its value doesn't match the given value,
     * which means you shall NOT determine whether to invoke this method by invoking {@link #contains(String)} since
     * invoking this method will call {@link #getStringSet(String, Set)}.
     */
    public final void putStringSet(String key, Set<String> values) {
        requireKey(key);

        if (contains(key)) {
            final Set<String> oldValues = getStringSet(key, null);

            // Sets are compared by content, so an equal set in another order or implementation is
            // not rewritten.
            if (oldValues == null && values == null || oldValues != null && oldValues.equals(values)) {
                return;
            }
        }

        edit().putStringSet(key, values).apply();
    }

    public final void remove(String key, String... moreKeys) {
        // The first key comes before moreKeys, and all removals go through one editor and one
        // apply.
        remove(new Iterables.ConcatenatedIterable<>(Arrays.asList(Collections.singleton(key), Arrays.asList(moreKeys))));
    }

    public final void remove(Iterable<String> keys) {
        // One editor for all keys, so the removals are applied together.
        final Editor editor = edit();

        for (String key : keys) {
            editor.remove(key);
        }

        editor.apply();
    }

    /**
     * Note: This method is deprecated. Use {@link #remove(Iterable)} or {@link #removeCompletely(Iterable)} instead.
     */
    @Deprecated
    public final void remove(Iterable<String> keys, boolean blocksCurrentThread) {
        // Blocks only when blocksCurrentThread is true, and the commit result is dropped.
        final Editor editor = edit();

        for (String key : keys) {
            editor.remove(key);
        }

        if (blocksCurrentThread) {
            editor.commit();
        }
        else {
            editor.apply();
        }
    }

    public final void remove(String key) {
        edit().remove(key).apply();
    }

    /**
     * @see Editor#commit()
     */
    public final boolean commit() {
        return edit().commit();
    }

    /**
     * Like remove(Iterable), but waits for the write and returns whether commit succeeded.
     */
    public final boolean removeCompletely(Iterable<String> keys) {
        final Editor editor = edit();

        for (String key : keys) {
            editor.remove(key);
        }

        return editor.commit();
    }

    private static String requireKey(String key) {
        return Objects.requireNonNull(key, "key can't be null");
    }
}
