package com.talsarex.skin_care.data.database;

import storage.TableTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dbhelper.OpenHelper;

import app.skin.database.SylaRexOpenHelper;
import app.skin.database.SylaRexComponents;

public final class SylaRexDatabase_Impl extends SylaRexDatabase {
    public volatile SylaRexComponents _sylaRexDao;

    @Override
    public OpenHelper createOpenHelper() {
        return new SylaRexOpenHelper(this);
    }

    @Override
    public TableTracker createInvalidationTracker() {
        // Tracks one table, with empty shadow-table and view maps.
        return new TableTracker(this, new HashMap<String, Set<String>>(0), new HashMap<String, Set<String>>(0),
            "SKIN_ANALYSIS_RESULT_ITEMS");
    }

    @Override
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations; the specs argument is ignored.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is listed with no type converters.
        _typeConvertersMap.put(SylaRexComponents.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SylaRexComponents getSylaRexDao() {
        // Fast path without locking; the volatile field means a fully built DAO is seen.
        if (_sylaRexDao != null) {
            return _sylaRexDao;
        } else {
            synchronized (this) {
                // Check again under the lock so concurrent callers share one DAO.
                if(_sylaRexDao == null) {
                    _sylaRexDao = new SylaRexComponents(this);
                }
                return _sylaRexDao;
            }
        }
    }
}
