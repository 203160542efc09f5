/*
 * Defines the CacheProvider eviction interface and a base provider that keeps one string in a
 * PreferencesCache, which each subclass supplies through createPreferencesCache.
 */
package com.renvivel.common.cache;

public final class CacheProviders {

    /**
     * A cache provider that caches a String in preferences
     */
    public static abstract class StringPreferenceCacheProvider implements CacheProvider {

        private PreferencesCache preferencesCache;

        /**
         * Created on the first call and reused by every later get, update and evictAll.
         */
        private PreferencesCache getPreferencesCache() {
            if (preferencesCache == null) {
                preferencesCache = createPreferencesCache();
            }
            return preferencesCache;
        }

        public abstract PreferencesCache createPreferencesCache();

        @Override
        public void evictAll() {
            // Removes the stored string and the keys of its components, such as timestamps.
            getPreferencesCache().clearCache();
        }

        public String get() {
            // Gives "" when nothing is stored.
            return getPreferencesCache().getCache();
        }

        public void update(String feeds) {
            // Saving also refreshes every component, so a timestamp restarts its age.
            getPreferencesCache().saveCache(feeds);
        }

    }

    public interface CacheProvider {
        void evictAll();
    }
}
