/*
 * Wraps a SharedPreferences with an in-memory overlay, so writes are visible to readers at once
 * while the disk write happens later on one background thread. Editors buffer puts and removals.
 * submitChanges then moves them into the shared pendingValues map under the write lock and queues
 * a CommitCallable that replays the same batch on the base preferences' own editor. Every getter
 * takes the read lock, checks the overlay first, treats removedMarker as an absent key, and falls
 * back to the base preferences only while no clear has been applied.
 */
package com.renvivel.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.MoreFutures;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AsyncSharedPreferences implements SharedPreferences {

    /**
     * Fair mode grants the lock roughly in arrival order, so a steady stream of getters cannot
     * hold off an editor's submitChanges indefinitely.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    private final SharedPreferences basePreferences;
    /**
     * Latest in-memory view of every submitted change, whether or not the background commit has
     * written it yet. Entries are never taken out except when a clear is applied, so this is a
     * view and not a queue.
     */
    private final Map<String, Object> pendingValues = new HashMap<>();

    /**
     * Keyed by the base preferences instance, so open calls that receive the same base instance
     * share one wrapper, and with it one overlay and one lock.
     */
    private static final LoadingCache<SharedPreferences, AsyncSharedPreferences> cache =
            CacheBuilder.newBuilder().build(new AsyncPreferencesLoader());
    /**
     * A single worker thread runs CommitCallable tasks one at a time in submission order, so a
     * later batch never reaches the base preferences before an earlier one.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor(NamedThreadFactory.withName("AsyncSharedPreferences"));

    /**
     * Identity sentinel for a removed key. It is compared with ==, so no stored value can be
     * mistaken for it.
     */
    private static final Object removedMarker = new Object();

    /**
     * Set by the first applied clear and never reset here, so from then on reads ignore
     * basePreferences and see only keys written since that clear.
     */
    private boolean cleared;

    AsyncSharedPreferences(SharedPreferences basePreferences) {
        this.basePreferences = Objects.requireNonNull(basePreferences, "basePreferences can't be null");
    }

    /**
     * Opens the named preferences in MODE_PRIVATE through the application context. On first use
     * the cache builds the wrapper through AsyncPreferencesLoader.
     */
    public static SharedPreferences open(String name) {
        final SharedPreferences preferences = PfCommons.getApplicationContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
        return cache.getUnchecked(preferences);
    }

    @Override
    public final boolean contains(String key) {
        readLock.lock();

        try {
            // Without a clear, an overlay entry overrides the base: a value means present and
            // removedMarker means absent. Only untouched keys fall through to basePreferences.
            if (!cleared) {
                if (!pendingValues.containsKey(key)) {

                    return basePreferences.contains(key);


                }

                if (pendingValues.get(key) == removedMarker) {

                    return false;


                }

                return true;
            }

            // After a clear, the base file's old keys no longer count, so only a non-marker
            // overlay entry makes the key present.
            if (!pendingValues.containsKey(key)) {

                return false;


            }

            if (pendingValues.get(key) == removedMarker) {

                return false;


            }

            return true;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final Editor edit() {

        // Each call returns a fresh editor with its own buffer. Nothing it holds is visible to
        // readers until apply or commit.
        return new AsyncEditor();

    }

    @Override
    public final Map<String, ?> getAll()
    {
        readLock.lock();

        try {
            Map map;

            // removeAll with a singleton drops every entry whose value is the marker, leaving only
            // keys written since the clear.
            if (cleared) {

                map = new HashMap<>(pendingValues);
                map.values().removeAll(Collections.singleton(removedMarker));




            } else {

                map = new HashMap<>(basePreferences.getAll());

                // Overlay entries win over base values: base {a=1, b=2} with overlay {b=marker,
                // c=3} yields {a=1, c=3}.
                for (Map.Entry<String, Object> entry : pendingValues.entrySet()) {
                    final String key = entry.getKey();
                    final Object value = entry.getValue();

                    if (value == removedMarker) {

                        map.remove(key);


                        continue;
                    }

                    map.put(key, value);
                }
            }

            // The result is a new HashMap, so changing it touches neither the overlay nor the base
            // preferences.
            return map;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue)
    {
        readLock.lock();

        try {
            if (cleared) {
                if (!pendingValues.containsKey(key)) {

                    return defaultValue;


                }

                // A non-marker overlay value is cast to the requested type, so reading a key last
                // put with another type throws ClassCastException. A removed key gives the
                // default. The other getters follow the same pattern.
                return pendingValues.get(key) != removedMarker ? (Boolean) pendingValues.get(key) : defaultValue;
            }

            if (pendingValues.containsKey(key)) {

                return pendingValues.get(key) != removedMarker ? (Boolean) pendingValues.get(key) : defaultValue;


            }

            return basePreferences.getBoolean(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        readLock.lock();

        try {
            if (cleared) {
                if (!pendingValues.containsKey(key)) {

                    return defaultValue;


                }

                return pendingValues.get(key) != removedMarker ? (Float) pendingValues.get(key) : defaultValue;
            }

            if (pendingValues.containsKey(key)) {

                return pendingValues.get(key) != removedMarker ? (Float) pendingValues.get(key) : defaultValue;


            }

            return basePreferences.getFloat(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        readLock.lock();

        try {
            if (cleared) {
                if (!pendingValues.containsKey(key)) {

                    return defaultValue;


                }

                return pendingValues.get(key) != removedMarker ? (Integer) pendingValues.get(key) : defaultValue;
            }

            if (pendingValues.containsKey(key)) {
                if (pendingValues.get(key) != removedMarker) {
                    return (Integer) pendingValues.get(key);
                }

                return defaultValue;
            }

            return this.basePreferences.getInt(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        readLock.lock();

        try {
            if (cleared) {
                if (!pendingValues.containsKey(key)) {

                    return defaultValue;


                }

                return pendingValues.get(key) != removedMarker ? (Long) pendingValues.get(key) : defaultValue;
            }

            if (pendingValues.containsKey(key)) {

                return pendingValues.get(key) != removedMarker ? (Long) pendingValues.get(key) : defaultValue;


            }

            return basePreferences.getLong(key, defaultValue);

        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final String getString(String key, String defaultValue) {
        readLock.lock();

        try {
            if (cleared) {
                if (!pendingValues.containsKey(key)) {

                    return defaultValue;


                }

                return pendingValues.get(key) != removedMarker ? (String) pendingValues.get(key) : defaultValue;
            }

            if (pendingValues.containsKey(key)) {
                if (pendingValues.get(key) != removedMarker) {
                    return (String) pendingValues.get(key);
                }

                return defaultValue;
            }

            return basePreferences.getString(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defaultValue) {
        readLock.lock();

        try {
            if (cleared) {
                if (!pendingValues.containsKey(key)) {

                    return defaultValue;


                }

                return pendingValues.get(key) != removedMarker ? (Set<String>) pendingValues.get(key) : defaultValue;
            }

            if (pendingValues.containsKey(key)) {
                if (pendingValues.get(key) != removedMarker) {
                    return (Set<String>) pendingValues.get(key);
                }

                return defaultValue;
            }

            return basePreferences.getStringSet(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Change listeners are not supported on the wrapper; registering and unregistering both throw.
     */
    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

        throw new UnsupportedOperationException();


    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

        throw new UnsupportedOperationException();

    }

    /**
     * Buffers one batch under the editor's own monitor, separate from the owner's read/write lock,
     * so puts never block readers.
     */
    public final class AsyncEditor implements Editor {

        /**
         * Applies to the whole batch wherever clear was called among the puts, because
         * submitChanges empties the overlay before adding this batch's edits.
         */
        private boolean clearRequested;
        private AsyncSharedPreferences owner;
        private final Map<String, Object> pendingEdits = new HashMap<>();
        private final Object lock = new Object();

        @Override
        public final void apply() {
            // Returns once the batch is merged into the overlay and queued; the disk write happens
            // later on the executor thread.
            submitChanges();
        }

        @Override
        public final Editor clear() {
            synchronized (lock) {
                clearRequested = true;
                return this;
            }
        }

        @Override
        public final boolean commit() {
            // Passes the queued task to MoreFutures.getUninterruptibly and returns its Boolean.
            // That value is false when the background commit fails or throws.
            return MoreFutures.getUninterruptibly(submitChanges());
        }

        @Override
        public final Editor putBoolean(String key, boolean value) {
            synchronized (lock) {
                pendingEdits.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putFloat(String key, float value) {
            synchronized (lock) {
                pendingEdits.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putInt(String key, int value) {
            synchronized (lock) {
                pendingEdits.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putLong(String key, long value) {
            synchronized (lock) {
                pendingEdits.put(key, value);
                return this;
            }
        }

        @Override
        public final Editor putString(String key, String value) {
            synchronized (lock) {
                // A null String is stored as removedMarker, so putString(key, null) acts as
                // remove(key) in the overlay and in the replay.
                pendingEdits.put(key, value != null ? value : removedMarker);
                return this;
            }
        }

        @Override
        public final Editor putStringSet(String key, Set<String> values) {
            synchronized (lock) {
                // The set is copied, so later changes to the caller's set reach neither the
                // overlay nor the disk write.
                pendingEdits.put(key, values != null ? ImmutableSet.copyOf(values) : removedMarker);
                return this;
            }
        }

        @Override
        public final Editor remove(String key) {
            synchronized (lock) {
                pendingEdits.put(key, removedMarker);
                return this;
            }
        }

        private AsyncEditor() {
            this.owner = AsyncSharedPreferences.this;
        }

        /**
         * Merges the batch into the owner's overlay while holding the write lock, so a reader sees
         * either none or all of it. It then queues the matching disk write and returns its future.
         */
        private ListenableFuture<Boolean> submitChanges() {
            getWriteLock(owner).lock();
            final boolean clearRequestedCopy;
            final ImmutableMap<String, Object> changesCopy;
            final ListenableFutureTask<Boolean> task;
            try {
                synchronized (lock) {
                    // The flag is copied before it is reset, so the background task still knows to
                    // clear the base file.
                    clearRequestedCopy = clearRequested;
                    if (clearRequested) {
                        getPendingValues(owner).clear();
                        markCleared(owner, true);
                        clearRequested = false;
                    }
                    // One immutable snapshot feeds both the overlay and the background task.
                    // Emptying pendingEdits afterwards lets the same editor be reused for a new
                    // batch.
                    changesCopy = ImmutableMap.copyOf(pendingEdits);
                    getPendingValues(owner).putAll(changesCopy);
                    pendingEdits.clear();
                }
                // Queued while still holding the write lock, so disk order matches memory order.
                task = ListenableFutureTask.create(
                        new AsyncSharedPreferences.CommitCallable(
                                getBasePreferences(owner), clearRequestedCopy, changesCopy));
                getExecutor().execute(task);
            } finally {
                getWriteLock(owner).unlock();
            }

            return task;
        }
    }

    /**
     * Runs on the executor thread and replays one submitted batch on the base preferences' editor;
     * the result of its commit becomes the future's value.
     */
    public static final class CommitCallable
            implements Callable {
        private final Map<String, Object> changes;
        private final boolean clear;
        private final SharedPreferences preferences;

        public CommitCallable(SharedPreferences basePreferences, boolean cleared,
                              Map<String, Object> changes) {
            preferences = basePreferences;
            clear = cleared;
            this.changes = changes;
        }

        private Boolean commitChanges() {
            try {
                final Editor editor = preferences.edit();
                // Clear goes first, so the batch's own puts land on the emptied file, matching
                // what the overlay already shows.
                if (clear) {
                    editor.clear();
                }
                for (Map.Entry<String, Object> entry : changes.entrySet()) {
                    final String key = entry.getKey();
                    final Object value = entry.getValue();
                    // The marker is checked by identity before the type dispatch, since it is a
                    // plain Object and matches none of the instanceof cases.
                    if (value == getRemovedMarker()) {
                        editor.remove(key);
                        continue;
                    }
                    if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Set) {
                        editor.putStringSet(key, (Set<String>) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (int) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (boolean) value);
                    } else {
                        // AsyncEditor only stores the types handled above. If this branch were
                        // reached, the catch below would turn it into a logged false.
                        throw new AssertionError();
                    }
                }
                return editor.commit();
            } catch (Throwable throwable) {
                // Any failure is logged and reported as false instead of escaping the task. The
                // overlay keeps the values either way.
                Log.e("AsyncSharedPreferences", "CommitCallable#call()", throwable);
                return Boolean.FALSE;
            }
        }

        @Override
        public final Object call() {
            return commitChanges();
        }
    }

    /**
     * Returns the live overlay map, not a copy; submitChanges changes it only while holding the
     * owner's write lock.
     */
    public static Map getPendingValues(AsyncSharedPreferences asyncSharedPreferences)
    {
        return asyncSharedPreferences.pendingValues;
    }

    public static SharedPreferences getBasePreferences(AsyncSharedPreferences asyncSharedPreferences)
    {
        return asyncSharedPreferences.basePreferences;
    }

    public static Object getRemovedMarker()
    {
        return removedMarker;
    }

    public static Executor getExecutor()
    {
        return executor;
    }

    public static boolean markCleared(AsyncSharedPreferences asyncSharedPreferences, boolean cleared)
    {
        asyncSharedPreferences.cleared = true;
        return true;
    }

    public static Lock getWriteLock(AsyncSharedPreferences asyncSharedPreferences)
    {
        return asyncSharedPreferences.writeLock;
    }
}
