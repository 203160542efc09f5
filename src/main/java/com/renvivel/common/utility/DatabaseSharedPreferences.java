/*
 * Implements Android's SharedPreferences on top of a per-name SQLite table whose rows hold a key,
 * the value as text and a type tag, and keeps one shared instance per name. Edits collect in an
 * editor, and apply or commit merges them under the write lock into an in-memory overlay of
 * pending values, then queues the batch on one worker thread, which writes it in a single
 * transaction. The overlay is dropped once no newer batch is queued. Reads take the read lock and
 * check the overlay first; there a marker object stands for a removed key and a cleared flag hides
 * every database row. Otherwise reads fall back to the database helper, where reading a key as a
 * type other than the stored one throws TypeMismatchException.
 */
package com.renvivel.common.utility;

import static com.renvivel.common.concurrent.Threads.assertWorkerThread;
import static com.renvivel.common.guava.MoreFutures.getUninterruptibly;
import static java.util.Objects.requireNonNull;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A {@link SharedPreferences} implementation which stores values in a local SQLite database. All
 * IO operations are done in a worker thread even for read operations. This class does <b>not</b>
 * support {@link OnSharedPreferenceChangeListener}.
 */
public final class DatabaseSharedPreferences implements SharedPreferences {
    /**
     * No size, expiry or reference limit is configured, so each name keeps a single shared
     * instance. This matters because the locks, overlay and commit counter only coordinate writers
     * that go through the same object.
     */
    private static final LoadingCache<String, DatabaseSharedPreferences> preferencesCache =
            CacheBuilder.newBuilder().build(new PreferencesLoader());
    /**
     * A single thread runs every commit batch one at a time, in the order they were submitted, so
     * a later batch's writes land after an earlier one's.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor(NamedThreadFactory
            .withName("DatabaseSharedPreferences"));
    // marker object for removing (avoids conflict with storing "null")
    private static final Object removedMarker = new Object();

    private final KeyValueDatabaseHelper dbHelper;
    /**
     * This is a fair lock. The read lock guards the getters, contains and getAll. The write lock
     * guards the overlay changes in applyAsync and the overlay reset in finishCommit.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    // values written on edit and read on worker thread
    private final Map<String, Object> pendingValues = new HashMap<>();
    /**
     * While true, every row in the database counts as gone for readers, and only pendingValues is
     * consulted. It is set when an applied batch contains clear() and reset when the latest batch
     * finishes.
     */
    private boolean cleared;
    /**
     * Counts applied batches. Each batch stores the value reached after its own increment, so
     * finishCommit can tell whether a newer batch was applied since.
     */
    private long commitCount;

    /**
     * The name becomes the SQLite database name handed to the helper, so two names map to two
     * separate databases. The database itself is opened lazily by the helper on first access.
     */
    private DatabaseSharedPreferences(final String name) {
        final Context context = PfCommons.getApplicationContext();
        dbHelper = new KeyValueDatabaseHelper(context, requireNonNull(name));
    }

    /**
     * Goes through the cache, so repeated calls with an equal name return the same object.
     * getUnchecked rethrows a loader failure, such as a null name, as an unchecked exception.
     */
    public static DatabaseSharedPreferences create(final String name) {
        return preferencesCache.getUnchecked(name);
    }

    /**
     * Static accessors like this one let the inner CommitCallable and EditorImpl reach the owner's
     * private state through their explicit owner field.
     */
    public static Lock getWriteLock(final DatabaseSharedPreferences owner) {
        return owner.writeLock;
    }

    public static Map getPendingValues(final DatabaseSharedPreferences owner) {
        return owner.pendingValues;
    }

    public static KeyValueDatabaseHelper getDbHelper(final DatabaseSharedPreferences owner) {
        return owner.dbHelper;
    }

    public static long getCommitCount(final DatabaseSharedPreferences owner) {
        return owner.commitCount;
    }

    /**
     * Uses post-increment, so it returns the old count. For example, with the count at 4 it
     * returns 4 and leaves 5, and applyAsync then reads 5 through getCommitCount as its batch
     * number.
     */
    public static long nextCommitCount(final DatabaseSharedPreferences owner) {
        return owner.commitCount++;
    }

    public static Executor getExecutor() {
        return executor;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setCleared(final DatabaseSharedPreferences owner, final boolean cleared) {
        return owner.cleared = cleared;
    }

    public static Object removedValue() {
        return removedMarker;
    }

    @Override
    public boolean contains(final String key) {
        // The read may hit SQLite, so it must run off the main thread.
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // After a pending clear, the database is ignored: a key exists only if a later pending
            // put gave it a non-removed value.
            if (cleared) {
                return pendingValues.containsKey(key)
                        && pendingValues.get(key) != removedMarker;
            } else {
                // A key the overlay knows nothing about is settled by a database lookup, which
                // returns false on a database error.
                if (!pendingValues.containsKey(key)) {
                    return dbHelper.containsKey(key);
                }
                return pendingValues.get(key) != removedMarker;
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Editor edit() {
        return new EditorImpl();
    }

    @Override
    public Map<String, ?> getAll() {
        assertWorkerThread();
        // acquire read lock and read
        readLock.lock();
        try {
            final Map<String, Object> resultMap;
            if (cleared) {
                // Copies the overlay and drops every entry whose value is the removal marker,
                // leaving only the values put after the clear.
                resultMap = new HashMap<>(pendingValues);
                resultMap.values().removeAll(Collections.singleton(removedMarker));
            } else {
                // getAllEntries may hand back the immutable empty map, so its contents are copied
                // into a mutable map before the overlay is merged in.
                resultMap = new HashMap<>(dbHelper.getAllEntries());
                for (Map.Entry<String, Object> entry : pendingValues.entrySet()) {
                    final String key = entry.getKey();
                    final Object valueObject = entry.getValue();
                    // A pending removal hides the stored row, and a pending put overrides it, so
                    // the result matches what the individual getters would return.
                    if (valueObject == removedMarker) {
                        resultMap.remove(key);
                    } else {
                        resultMap.put(key, valueObject);
                    }
                }
            }
            return resultMap;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // Precedence is: a pending clear with no pending entry yields the default, then any
            // pending entry wins, and only then is the database read. A pending value of another
            // type makes the cast below throw ClassCastException.
            if (cleared && !pendingValues.containsKey(key)) {
                return defValue;
            } else if (pendingValues.containsKey(key)) {
                final Object pendingValue = pendingValues.get(key);
                return pendingValue == removedMarker ? defValue : (boolean) pendingValue;
            } else {
                // May throw TypeMismatchException if the row was stored under a different type.
                // Other database errors yield defValue.
                return dbHelper.getBoolean2(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // Same three-way precedence as getBoolean. The float cast unboxes a pending Float.
            if (cleared && !pendingValues.containsKey(key)) {
                return defValue;
            } else if (pendingValues.containsKey(key)) {
                final Object pendingValue = pendingValues.get(key);
                return pendingValue == removedMarker ? defValue : (float) pendingValue;
            } else {
                return dbHelper.getFloat2(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public int getInt(final String key, final int defValue) {
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // Same precedence as getBoolean. For example, after putInt("n", 3) is applied but not
            // yet written, the overlay answers 3 without touching the database.
            if (cleared && !pendingValues.containsKey(key)) {
                return defValue;
            } else if (pendingValues.containsKey(key)) {
                final Object pendingValue = pendingValues.get(key);
                return pendingValue == removedMarker ? defValue : (int) pendingValue;
            } else {
                return dbHelper.getInt2(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public long getLong(final String key, final long defValue) {
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // Same precedence as getBoolean. A pending Integer stored under this key would not
            // unbox as long and throws instead.
            if (cleared && !pendingValues.containsKey(key)) {
                return defValue;
            } else if (pendingValues.containsKey(key)) {
                final Object pendingValue = pendingValues.get(key);
                return pendingValue == removedMarker ? defValue : (long) pendingValue;
            } else {
                return dbHelper.getLong2(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String getString(final String key, final String defValue) {
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // Same precedence as getBoolean. A null passed to putString is recorded as a removal,
            // so it reads back as defValue.
            if (cleared && !pendingValues.containsKey(key)) {
                return defValue;
            } else if (pendingValues.containsKey(key)) {
                final Object pendingValue = pendingValues.get(key);
                return pendingValue == removedMarker ? defValue : (String) pendingValue;
            } else {
                return dbHelper.getString2(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defValues) {
        assertWorkerThread();
        requireNonNull(key);
        // acquire read lock and read
        readLock.lock();
        try {
            // Same precedence as getBoolean. A pending set is the immutable copy made by the
            // editor, so callers cannot change it.
            if (cleared && !pendingValues.containsKey(key)) {
                return defValues;
            } else if (pendingValues.containsKey(key)) {
                final Object pendingValue = pendingValues.get(key);
                return pendingValue == removedMarker ? defValues
                        : (Set<String>) pendingValue;
            } else {
                return dbHelper.getStringSet2(key, defValues);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(
            final OnSharedPreferenceChangeListener listener) {
        // Change listeners are not supported, so registering one always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            final OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * The message names both type tags. For example, an int row read as float gives "int cannot be
     * converted to float". Being an UnsupportedOperationException, it is unchecked and passes
     * through the getters to the caller.
     */
    public static final class TypeMismatchException extends UnsupportedOperationException {
        public TypeMismatchException(final String oldType, final String newType) {
            super(oldType + " cannot be converted to " + newType);
        }
    }

    private static final class PreferencesLoader extends CacheLoader<String, DatabaseSharedPreferences> {
        @Override
        public DatabaseSharedPreferences load(final String key) {
            return new DatabaseSharedPreferences(key);
        }
    }

    /**
     * Owns the KeyValuePair table. Each value is stored as text plus one of the tags "boolean",
     * "float", "int", "long", "String" or "Set<String>", and the typed get and put pairs convert
     * between Java values and that text.
     */
    public static final class KeyValueDatabaseHelper extends SQLiteOpenHelper {
        private static final Gson gson = new GsonBuilder().create();
        private static final Type stringSetType = new TypeToken<Set<String>>() {
        }.getType();
        private static final String[] allColumns = new String[]{
                "KeyString", "ValueString", "ValueType"};
        private static final String[] keyColumns = new String[]{"KeyString"};
        private static final String[] valueColumns = new String[]{
                "ValueString", "ValueType"};

        public KeyValueDatabaseHelper(final Context context, final String name) {
            // Passes no cursor factory and schema version 1. Since the version never rises,
            // onUpgrade is never reached.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // KeyString is the primary key, so each key has at most one row, and putValue's
            // replace-on-conflict overwrites the old value and type tag.
            db.execSQL(
                    "CREATE TABLE KeyValuePair(" +
                            "KeyString TEXT PRIMARY KEY NOT NULL" + "," +
                            "ValueString TEXT NOT NULL" + "," +
                            "ValueType TEXT NOT NULL" + ");");
            db.execSQL("CREATE INDEX KeyStringIndex ON KeyValuePair(KeyString)");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // do nothing
        }

        /**
         * Upserts one row inside its own transaction. When called from doCommit, it nests inside
         * the batch transaction, so a failure rolls back the whole batch. Any exception is logged
         * and reported as false.
         */
        private boolean putValue(final String key, final String value,
                                 final String valueType) {
            final ContentValues values = new ContentValues();
            values.put("KeyString", key);
            values.put("ValueString", value);
            values.put("ValueType", valueType);
            final SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            boolean rowAffected = false;
            try {
                final long rowId = db.insertWithOnConflict(
                        "KeyValuePair", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
                // insertWithOnConflict returns -1 when the row was not written, which becomes a
                // false result.
                rowAffected = rowId != -1;
            } catch (Throwable e) {
                Log.e("DatabaseSharedPreferences", "putDataToDb " +
                        "key=" + key + ", " +
                        "value=" + value + ", " +
                        "type=" + valueType, e);
            } finally {
                // Without setTransactionSuccessful having run, endTransaction rolls the insert
                // back.
                db.endTransaction();
            }
            return rowAffected;
        }

        /**
         * Counts as success even when no row matched, so removing an absent key returns true. Only
         * an exception yields false.
         */
        public boolean removeKey(final String key) {
            final SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            boolean success = false;
            try {
                db.delete(
                        "KeyValuePair", "KeyString" + "=?", new String[]{key});
                db.setTransactionSuccessful();
                success = true;
            } catch (Throwable e) {
                Log.e("DatabaseSharedPreferences", "remove key=" + key, e);
            } finally {
                db.endTransaction();
            }
            return success;
        }

        /**
         * Deletes every row. The null where-clause matches all rows.
         */
        public boolean clearAll() {
            final SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            boolean success = false;
            try {
                db.delete("KeyValuePair", null, null);
                db.setTransactionSuccessful();
                success = true;
            } catch (Throwable e) {
                Log.e("DatabaseSharedPreferences", "clear", e);
            } finally {
                db.endTransaction();
            }
            return success;
        }

        /**
         * Returns the stored text only when a row exists and its tag equals valueType. A missing
         * row, or any other database error after logging, yields absent, which the typed getters
         * turn into their default.
         */
        private Optional<String> getValueString(final String key, final String valueType) {
            final SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(
                        "KeyValuePair",
                        valueColumns,
                        "KeyString" + "=?", new String[]{key}, null, null, null, null);
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    final String type = cursor.getString(cursor.getColumnIndexOrThrow(
                            "ValueType"));
                    // A stored tag that differs from the requested one is treated as an error
                    // rather than a miss, so a key is never silently read as another type.
                    if (!valueType.equals(type)) {
                        throw new TypeMismatchException(type, valueType);
                    }
                    final String valueString = cursor.getString(cursor.getColumnIndexOrThrow(
                            "ValueString"));
                    return Optional.of(valueString);
                }
            } catch (NullPointerException | TypeMismatchException e) {
                throw e;
            } catch (Throwable e) {
                Log.e("DatabaseSharedPreferences", "getValueString " +
                        "key=" + key + ", " +
                        "type=" + valueType, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return Optional.absent();
        }

        public boolean getBoolean2(final String key, final boolean defValue) {
            final Optional<String> valueString = getValueString(key, "boolean");
            // Boolean.parseBoolean returns true only for the text "true", ignoring case. Anything
            // else reads as false.
            return valueString.isPresent() ? Boolean.parseBoolean(valueString.get()) : defValue;
        }

        public boolean putBoolean2(final String key, final boolean value) {
            return putValue(key, Boolean.toString(value), "boolean");
        }

        public float getFloat2(final String key, final float defValue) {
            final Optional<String> valueString = getValueString(key, "float");
            // Reverses putFloat2's Float.toString encoding. For example, 1.5f is stored as "1.5"
            // and parsed back to 1.5f.
            return valueString.isPresent() ? Float.parseFloat(valueString.get()) : defValue;
        }

        public boolean putFloat2(final String key, final float value) {
            return putValue(key, Float.toString(value), "float");
        }

        public int getInt2(final String key, final int defValue) {
            final Optional<String> valueString = getValueString(key, "int");
            // A stored text that is not a valid int throws NumberFormatException, which is not
            // caught here.
            return valueString.isPresent() ? Integer.parseInt(valueString.get()) : defValue;
        }

        public boolean putInt2(final String key, final int value) {
            return putValue(key, Integer.toString(value), "int");
        }

        public long getLong2(final String key, final long defValue) {
            final Optional<String> valueString = getValueString(key, "long");
            return valueString.isPresent() ? Long.parseLong(valueString.get()) : defValue;
        }

        public boolean putLong2(final String key, final long value) {
            return putValue(key, Long.toString(value), "long");
        }

        public String getString2(final String key, final String defValue) {
            final Optional<String> valueString = getValueString(key, "String");
            return valueString.isPresent() ? valueString.get() : defValue;
        }

        public boolean putString2(final String key, final String value) {
            // A null value deletes the row instead of storing it, since ValueString is NOT NULL.
            return value == null ? removeKey(key)
                    : putValue(key, value, "String");
        }

        public Set<String> getStringSet2(final String key,
                                         final Set<String> defValues) {
            final Optional<String> valueString = getValueString(key, "Set<String>");
            // The text is Gson JSON written by putStringSet2, decoded with the Set<String> type
            // token.
            return valueString.isPresent() ?
                    gson.fromJson(valueString.get(), stringSetType) : defValues;
        }

        public boolean putStringSet2(final String key, final Set<String> values) {
            // A null set deletes the row. Otherwise the set is encoded as a JSON array under the
            // "Set<String>" tag.
            return values == null ? removeKey(key) :
                    putValue(key, gson.toJson(values, stringSetType), "Set<String>");
        }

        /**
         * Only the key column is queried, since the value is not needed. A database error is
         * logged and reported as absent.
         */
        public boolean containsKey(final String key) {
            final SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query(
                        "KeyValuePair",
                        keyColumns,
                        "KeyString" + "=?",
                        new String[]{key}, null, null, null, null);
                return cursor.moveToFirst() && cursor.getCount() > 0;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Log.e("DatabaseSharedPreferences", "contains key=" + key, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }

        /**
         * Decodes every row by its type tag into a mutable map. It returns the immutable empty map
         * both when the table is empty and when any error occurs.
         */
        public Map<String, ?> getAllEntries() {
            final SQLiteDatabase db = getReadableDatabase();
            final Map<String, Object> resultMap;
            Cursor cursor = null;
            try {
                cursor = db.query("KeyValuePair", allColumns, null, null, null, null, null, null);
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    resultMap = new HashMap<>();
                    do {
                        final String key = cursor.getString(cursor.getColumnIndexOrThrow(
                                "KeyString"));
                        final String valueString = cursor.getString(cursor.getColumnIndexOrThrow(
                                "ValueString"));
                        final String type = cursor.getString(cursor.getColumnIndexOrThrow(
                                "ValueType"));
                        final Object valueObject;
                        switch (type) {
                            case "boolean":
                                valueObject = Boolean.parseBoolean(valueString);
                                break;
                            case "float":
                                valueObject = Float.parseFloat(valueString);
                                break;
                            case "int":
                                valueObject = Integer.parseInt(valueString);
                                break;
                            case "long":
                                valueObject = Long.parseLong(valueString);
                                break;
                            case "String":
                                valueObject = valueString;
                                break;
                            case "Set<String>":
                                valueObject = gson.fromJson(valueString, stringSetType);
                                break;
                            default:
                                // An unknown tag throws AssertionError. The catch of Throwable
                                // below then turns it into an empty result, as does a parse
                                // failure, so one bad row empties the whole map.
                                throw new AssertionError();
                        }
                        resultMap.put(key, valueObject);
                    } while (cursor.moveToNext());
                } else {
                    // empty map
                    resultMap = Collections.EMPTY_MAP;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Log.e("DatabaseSharedPreferences", "getAll", e);
                // Falls back to an empty map on read errors instead of propagating them.
                // NullPointerException is the exception, being rethrown above.
                return Collections.EMPTY_MAP;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return resultMap;
        }
    }

    /**
     * Carries one applied batch: its clear flag, an immutable snapshot of its entries and its
     * batch number. It runs on the shared single-thread executor.
     */
    public final class CommitCallable implements Callable<Boolean> {
        private final boolean cleared;
        private final Map<String, Object> values;
        private final long commitCount;
        /**
         * Refers to the enclosing preferences instance, whose helper, lock and overlay the batch
         * works with.
         */
        private DatabaseSharedPreferences owner = DatabaseSharedPreferences.this;

        public CommitCallable(final boolean cleared, final Map<String, Object> values,
                              final long commitCount) {
            this.cleared = cleared;
            this.values = values;
            this.commitCount = commitCount;
        }

        /**
         * Opens an outer transaction, so the clear and every per-key write become nested
         * transactions that commit or roll back together. Processing stops at the first failing
         * write, and the outer transaction is marked successful only if everything succeeded.
         */
        private Boolean doCommit() {
            final SQLiteDatabase db = getDbHelper(owner).getWritableDatabase();
            db.beginTransaction();
            boolean success = false;
            try {
                success = true;
                // A failed clear skips all the puts, so the batch never writes over rows that
                // should have been deleted.
                if (cleared && !getDbHelper(owner).clearAll()) {
                    // cannot clear
                    success = false;
                } else {
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        final KeyValueDatabaseHelper dbHelper = getDbHelper(owner);
                        final String key = entry.getKey();
                        final Object valueObject = entry.getValue();
                        // Compares by identity with the shared marker object, which is how a
                        // removal is told apart from a stored value.
                        if (valueObject == DatabaseSharedPreferences.removedValue()) {
                            success = dbHelper.removeKey(key);
                        } else if (valueObject instanceof String) {
                            success = dbHelper.putString2(key, (String) valueObject);
                        } else if (valueObject instanceof Set) {
                            success = dbHelper.putStringSet2(key, (Set<String>) valueObject);
                        } else if (valueObject instanceof Integer) {
                            success = dbHelper.putInt2(key, (int) valueObject);
                        } else if (valueObject instanceof Long) {
                            success = dbHelper.putLong2(key, (long) valueObject);
                        } else if (valueObject instanceof Float) {
                            success = dbHelper.putFloat2(key, (float) valueObject);
                        } else if (valueObject instanceof Boolean) {
                            success = dbHelper.putBoolean2(key, (boolean) valueObject);
                        } else {
                            // Only the six supported value types can reach here. The
                            // AssertionError is caught below, logged, and fails the batch.
                            throw new AssertionError();
                        }
                        if (!success) {
                            break;
                        }
                    }
                }
                if (success) {
                    db.setTransactionSuccessful();
                }
            } catch (Throwable e) {
                success = false;
                Log.e("DatabaseSharedPreferences", "CommitCallable#call()", e);
            } finally {
                // Ending the transaction comes first, so the database state is settled before
                // finishCommit runs, whatever the outcome of the batch.
                db.endTransaction();
                finishCommit();
            }
            return success;
        }

        /**
         * Drops the overlay only if this batch is still the latest one applied. For example, if
         * batches 1 and 2 were applied quickly, finishing batch 1 sees count 2 and keeps the
         * overlay, because batch 2's values are not yet in the database. Finishing batch 2 sees 2
         * == 2 and clears it.
         */
        private void finishCommit() {
            // Holding the write lock keeps readers from seeing a half-reset overlay and stops
            // applyAsync from adding a batch between the count check and the clear.
            getWriteLock(owner).lock();
            try {
                if (commitCount == getCommitCount(owner)) {
                    // no more writing
                    getPendingValues(owner).clear();
                    setCleared(owner, false);
                }
            } finally {
                getWriteLock(owner).unlock();
            }
        }

        @Override
        public Boolean call() {
            return doCommit();
        }
    }

    /**
     * Each call to edit() returns a fresh editor. Its changes stay local until apply or commit
     * merges them into the owner's overlay.
     */
    @SuppressWarnings("unused")
    public final class EditorImpl implements Editor {
        private DatabaseSharedPreferences owner = DatabaseSharedPreferences.this;
        /**
         * Holds this editor's uncommitted changes, with the removal marker for deletions. editLock
         * guards this map and the cleared flag, since the editor may be shared across threads.
         */
        private final Map<String, Object> pending = new HashMap<>();
        private final Object editLock = new Object();
        private boolean cleared;

        private EditorImpl() {
            // do nothing
        }

        @Override
        public Editor putString(final String key, final String value) {
            requireNonNull(key);
            synchronized (editLock) {
                // A null value is recorded as a removal, so the key reads as absent and the row is
                // deleted when the batch is written.
                pending.put(key, value == null ? removedValue() : value);
                return this;
            }
        }

        @Override
        public Editor putStringSet(final String key, final Set<String> values) {
            requireNonNull(key);
            synchronized (editLock) {
                // Guava's ImmutableSet copy detaches the stored set from the caller's set and
                // rejects null elements with NullPointerException.
                pending.put(key, values == null ? removedValue() : ImmutableSet.copyOf(values));
            }
            return this;
        }

        @Override
        public Editor putInt(final String key, final int value) {
            requireNonNull(key);
            synchronized (editLock) {
                // The value is boxed to Integer, which is what CommitCallable's instanceof
                // dispatch and the getters' unboxing expect.
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public Editor putLong(final String key, final long value) {
            requireNonNull(key);
            synchronized (editLock) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public Editor putFloat(final String key, final float value) {
            requireNonNull(key);
            synchronized (editLock) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public Editor putBoolean(final String key, final boolean value) {
            requireNonNull(key);
            synchronized (editLock) {
                pending.put(key, value);
                return this;
            }
        }

        @Override
        public Editor remove(final String key) {
            requireNonNull(key);
            synchronized (editLock) {
                pending.put(key, removedValue());
                return this;
            }
        }

        @Override
        public Editor clear() {
            synchronized (editLock) {
                cleared = true;
                return this;
            }
        }

        @Override
        public boolean commit() {
            // commit blocks until the worker thread finishes the batch, so it must not be called
            // from the main thread. getUninterruptibly keeps waiting through interrupts.
            assertWorkerThread();
            return getUninterruptibly(applyAsync());
        }

        @Override
        public void apply() {
            // Returns without waiting. The returned future is discarded, so a failed write is only
            // logged by the commit.
            applyAsync();
        }

        /**
         * Takes the owner's write lock first and then editLock, always in that order. Merging into
         * the overlay, taking the batch number and queueing the task therefore happen atomically
         * with respect to readers and other editors.
         */
        private ListenableFuture<Boolean> applyAsync() {
            boolean localCleared;
            final Map<String, Object> localPending;
            final long localCommitCount;
            final ListenableFutureTask<Boolean> future;
            getWriteLock(owner).lock();
            try {
                synchronized (editLock) {
                    localCleared = cleared;
                    // Emptying the overlay before merging means values applied earlier but not yet
                    // written also stop being visible. Setting the owner's flag hides the database
                    // rows until this batch's clear is written.
                    if (localCleared) {
                        // only writer can change cleared state to true
                        getPendingValues(owner).clear();
                        setCleared(owner, true);
                        cleared = false;
                    }
                    // The immutable snapshot is shared by the overlay merge and the callable, so
                    // clearing this editor's own map afterwards affects neither.
                    localPending = ImmutableMap.copyOf(pending);
                    getPendingValues(owner).putAll(localPending);
                    pending.clear();
                    // Advances the owner's counter and takes its new value as this batch's number.
                    // For example, a counter at 2 becomes 3, and 3 travels with the batch for
                    // finishCommit to compare.
                    nextCommitCount(owner);
                    localCommitCount = getCommitCount(owner);
                }
                // The task is created while still under the write lock, using the snapshot and
                // number taken above.
                future = ListenableFutureTask.create(new CommitCallable(
                        localCleared, localPending, localCommitCount));
                // Submitted while the write lock is held, so the single-thread executor runs
                // batches in the order their numbers were taken.
                getExecutor().execute(future);
            } finally {
                getWriteLock(owner).unlock();
            }
            return future;
        }
    }
}
