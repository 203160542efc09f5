/*
 * Room database implementation over one table, SKIN_ANALYSIS_RESULT_ITEMS. SylaRexOpenHelper opens
 * it, the invalidation tracker watches that table, and clearAllTables empties it. getSylaRexDao
 * hands out one shared SylaRexComponents, built on first use.
 */
package com.talsarex.skin_care.data.database;

import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenDelegateMarker;

import app.skin.database.SylaRexOpenHelper;
import app.skin.database.SylaRexComponents;

public final class SylaRexDatabase_Impl extends SylaRexDatabase {
    /**
     * Volatile so that the instance built under the lock in getSylaRexDao is fully seen by threads
     * that read it without locking.
     */
    public volatile SylaRexComponents _sylaRexDao;

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        return new SylaRexOpenHelper(this);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning no shadow tables and no views, so only the named table is
        // tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
            "SKIN_ANALYSIS_RESULT_ITEMS");
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // A new empty list, since no automatic migrations are defined.
        return new ArrayList<>();
    }

    @Override
    public void clearAllTables() {
        super.performClear(false, "SKIN_ANALYSIS_RESULT_ITEMS");
    }

    /** The open delegate's onOpen: starts the invalidation tracker on the opened connection. */
    public void initOnOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO class maps to an empty list, so it needs no type converters.
        _typeConvertersMap.put(SylaRexComponents.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SylaRexComponents getSylaRexDao() {
        if (_sylaRexDao != null) {
            return _sylaRexDao;
        } else {
            // Locks on the database itself and checks again inside, because another thread may
            // have built the DAO while this one waited.
            synchronized (this) {
                if(_sylaRexDao == null) {
                    _sylaRexDao = new SylaRexComponents(this);
                }
                return _sylaRexDao;
            }
        }
    }
}
