package app.skin.database;

import androidx.sqlite.SQLiteConnection;

import com.talsarex.skin_care.data.database.SylaRexDatabase_Impl;

import app.licenses.DispatchConsumer;
import app.common2.AppUtils;
import app.validation.HDMasksConsumer;

import java.util.HashMap;
import java.util.HashSet;

import app.migration.BottomSheets;
import app.tableinfo.CallbackDispatchConsumer;
import app.tableinfo.TableColumn;
import app.statements.ViewModelResolver;

public final class SylaRexOpenHelper extends DispatchConsumer {
    public final SylaRexDatabase_Impl database;

    public SylaRexOpenHelper(SylaRexDatabase_Impl atomicDatabase) {
        // The first hash must equal the identity_hash written into room_master_table in
        // createAllTables.
        super(3, "db816a50069811b646aebc2fde18fdb0", "6098837bdfc513d39a570c7571c39374");
        this.database = atomicDatabase;
    }

    @Override // app.licenses.DispatchConsumer
    public final void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        ViewModelResolver.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SKIN_ANALYSIS_RESULT_ITEMS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `skinConcerns` TEXT NOT NULL, `skinType` TEXT NOT NULL, `overviewImageFileName` TEXT NOT NULL, `hydrationImageFileName` TEXT NOT NULL, `oilinessImageFileName` TEXT NOT NULL, `wrinklesImageFileName` TEXT NOT NULL)");
        ViewModelResolver.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row, id 42, so re-running overwrites the stored
        // hash.
        ViewModelResolver.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db816a50069811b646aebc2fde18fdb0')");
    }

    @Override // app.licenses.DispatchConsumer
    public final HDMasksConsumer validateSchema(SQLiteConnection connection) {
        // Eight entries, one per column created above; the expected definitions must mirror that
        // CREATE statement.
        HashMap hashMap = new HashMap(8);
        // _id alone has first argument 1 and notNull false, matching its PRIMARY KEY declaration
        // without NOT NULL.
        hashMap.put("_id", new TableColumn(1, 1, "_id", "INTEGER", null, false));
        hashMap.put("date", new TableColumn(0, 1, "date", "INTEGER", null, true));
        hashMap.put("skinConcerns", new TableColumn(0, 1, "skinConcerns", "TEXT", null, true));
        hashMap.put("skinType", new TableColumn(0, 1, "skinType", "TEXT", null, true));
        hashMap.put("overviewImageFileName", new TableColumn(0, 1, "overviewImageFileName", "TEXT", null, true));
        hashMap.put("hydrationImageFileName", new TableColumn(0, 1, "hydrationImageFileName", "TEXT", null, true));
        hashMap.put("oilinessImageFileName", new TableColumn(0, 1, "oilinessImageFileName", "TEXT", null, true));
        hashMap.put("wrinklesImageFileName", new TableColumn(0, 1, "wrinklesImageFileName", "TEXT", null, true));
        CallbackDispatchConsumer callbackDispatchConsumer = new CallbackDispatchConsumer("SKIN_ANALYSIS_RESULT_ITEMS", hashMap, new HashSet(0), new HashSet(0));
        CallbackDispatchConsumer callbackDispatchConsumer2 = AppUtils.readTableSchema(connection, "SKIN_ANALYSIS_RESULT_ITEMS");
        // Any difference from the live table returns false, with both expected and found
        // descriptions in the message.
        if (callbackDispatchConsumer.equals(callbackDispatchConsumer2)) {
            return new HDMasksConsumer(true, null);
        }
        return new HDMasksConsumer(false, "SKIN_ANALYSIS_RESULT_ITEMS(com.talsarex.skin_care.data.database.SylaRexResultItemDto).\n Expected:\n" + callbackDispatchConsumer + "\n Found:\n" + callbackDispatchConsumer2);
    }

    @Override // app.licenses.DispatchConsumer
    public final void dropAllTables(SQLiteConnection connection) {
        // Drops only the results table; room_master_table is left in place.
        ViewModelResolver.execSQL(connection, "DROP TABLE IF EXISTS `SKIN_ANALYSIS_RESULT_ITEMS`");
    }

    @Override // app.licenses.DispatchConsumer
    public final void onOpen(SQLiteConnection connection) {
        this.database.initOnOpen(connection);
    }

    @Override // app.licenses.DispatchConsumer
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // app.licenses.DispatchConsumer
    public final void onPreMigrate(SQLiteConnection connection) {
        BottomSheets.prepareMigration(connection);
    }

    @Override // app.licenses.DispatchConsumer
    public final void onCreate(SQLiteConnection connection) {
    }
}
