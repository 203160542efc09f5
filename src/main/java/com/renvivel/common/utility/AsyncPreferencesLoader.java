/*
 * Cache loader that wraps each SharedPreferences key in a new AsyncSharedPreferences when the
 * cache has no wrapper for it yet.
 */
package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.google.common.cache.CacheLoader;

final class AsyncPreferencesLoader extends CacheLoader<SharedPreferences, AsyncSharedPreferences>
{

    @Override
    public final AsyncSharedPreferences load(SharedPreferences preferences) {
        return new AsyncSharedPreferences(preferences);
    }
}
