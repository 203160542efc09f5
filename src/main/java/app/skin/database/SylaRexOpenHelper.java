/*
 * Room open delegate for schema version 3, which has one table of skin-analysis results. Room
 * calls it to create the tables, check that an existing table matches the expected columns, drop
 * tables during a destructive migration, and pass the open connection to the database. The
 * identity hash written by createAllTables must match the one given to the super constructor.
 */
package app.skin.database;

import androidx.sqlite.SQLiteConnection;

import com.talsarex.skin_care.data.database.SylaRexDatabase_Impl;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;

public final class SylaRexOpenHelper extends RoomOpenDelegate {
    public final SylaRexDatabase_Impl database;

    public SylaRexOpenHelper(SylaRexDatabase_Impl atomicDatabase) {
        // Arguments are the schema version, the identity hash that Room compares with the stored
        // room_master_table value, and the legacy identity hash.
        super(3, "db816a50069811b646aebc2fde18fdb0", "60faaa0b039165ce05c99449cc25717c");
        this.database = atomicDatabase;
    }

    @Override // app.licenses.DispatchConsumer
    public final void createAllTables(SQLiteConnection connection) {
        // AUTOINCREMENT makes SQLite never reuse an _id, even after the row is deleted. Every
        // other column is NOT NULL, so inserts must supply all seven values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SKIN_ANALYSIS_RESULT_ITEMS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `skinConcerns` TEXT NOT NULL, `skinType` TEXT NOT NULL, `overviewImageFileName` TEXT NOT NULL, `hydrationImageFileName` TEXT NOT NULL, `oilinessImageFileName` TEXT NOT NULL, `wrinklesImageFileName` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 with INSERT OR REPLACE keeps exactly one identity row. Its hash must
        // match the one at construction, or Room reports a schema identity mismatch.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db816a50069811b646aebc2fde18fdb0')");
    }

    @Override // app.licenses.DispatchConsumer
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Initial capacity 8 fits the table's eight columns.
        HashMap hashMap = new HashMap(8);
        // _id alone has primary-key position 1 and notNull false, matching its PRIMARY KEY declaration
        // without NOT NULL.
        hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        // The remaining columns are NOT NULL, outside the primary key and have no default. The
        // final argument marks each column as coming from the entity definition.
        hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        hashMap.put("skinConcerns", new TableInfo.Column("skinConcerns", "TEXT", true, 0, null, 1));
        hashMap.put("skinType", new TableInfo.Column("skinType", "TEXT", true, 0, null, 1));
        hashMap.put("overviewImageFileName", new TableInfo.Column("overviewImageFileName", "TEXT", true, 0, null, 1));
        hashMap.put("hydrationImageFileName", new TableInfo.Column("hydrationImageFileName", "TEXT", true, 0, null, 1));
        hashMap.put("oilinessImageFileName", new TableInfo.Column("oilinessImageFileName", "TEXT", true, 0, null, 1));
        hashMap.put("wrinklesImageFileName", new TableInfo.Column("wrinklesImageFileName", "TEXT", true, 0, null, 1));
        // The expected table has no foreign keys and no indices, which is why both sets are empty.
        TableInfo callbackDispatchConsumer = new TableInfo("SKIN_ANALYSIS_RESULT_ITEMS", hashMap, new HashSet(0), new HashSet(0));
        // Reads the live table's actual structure from the connection so it can be compared field
        // by field with the expected definition.
        TableInfo callbackDispatchConsumer2 = TableInfo.read(connection, "SKIN_ANALYSIS_RESULT_ITEMS");
        if (callbackDispatchConsumer.equals(callbackDispatchConsumer2)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        // A false result makes Room fail the open. The message prints the expected and found
        // definitions so the differing column can be spotted.
        return new RoomOpenDelegate.ValidationResult(false, "SKIN_ANALYSIS_RESULT_ITEMS(com.talsarex.skin_care.data.database.SylaRexResultItemDto).\n Expected:\n" + callbackDispatchConsumer + "\n Found:\n" + callbackDispatchConsumer2);
    }

    @Override // app.licenses.DispatchConsumer
    public final void dropAllTables(SQLiteConnection connection) {
        // Only the data table is dropped. createAllTables rewrites the identity row afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SKIN_ANALYSIS_RESULT_ITEMS`");
    }

    @Override // app.licenses.DispatchConsumer
    public final void onOpen(SQLiteConnection connection) {
        // Hands the open connection to the database for its own open-time setup.
        this.database.initOnOpen(connection);
    }

    @Override // app.licenses.DispatchConsumer
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // app.licenses.DispatchConsumer
    public final void onPreMigrate(SQLiteConnection connection) {
        // Room's helper removes any leftover full-text-search sync triggers before migration steps
        // run.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // app.licenses.DispatchConsumer
    public final void onCreate(SQLiteConnection connection) {
    }
}
