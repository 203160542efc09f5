/*
 * Cache loader that builds a new DatabaseSharedPreferences for the requested name on each cache
 * miss.
 */
package com.renvivel.common.utility;

import com.google.common.cache.CacheLoader;

final class DatabasePreferencesLoader extends CacheLoader<String, DatabaseSharedPreferences> {

    @Override
    public final DatabaseSharedPreferences load(String name) {
        return new DatabaseSharedPreferences(name, (byte) 0);
    }
}
