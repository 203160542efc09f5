/*
 * Opens ZenvotoCore.db at version 5 and builds its schema by replaying migrations. onCreate calls
 * onUpgrade from 0, so a fresh database runs the SQL lists for keys 0 through 4 of MIGRATIONS_MAP
 * in order. An upgrade from 2 to 5 runs keys 2, 3 and 4. The core database getters wrap the
 * platform database together with the migrations map.
 */
package app.zenvoto.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zenvoto.core.database.CoreSQLiteDatabase
import com.zenvoto.core.database.helper.DbHelper
import ql.ZenvotoCoreDatabase
import ql.ZenvotoMigrations

class ZenvotoDatabaseHelper(
    context: Context,
    private val migrations: LinkedHashMap<Int, Int>
) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION), DbHelper {
    override fun getReadableCoreDatabase(): CoreSQLiteDatabase = ZenvotoCoreDatabase(super.getReadableDatabase(), migrations)
    override fun getWritableCoreDatabase(): CoreSQLiteDatabase = ZenvotoCoreDatabase(super.getWritableDatabase(), migrations)

    override fun onCreate(db: SQLiteDatabase) = onUpgrade(db, 0, VERSION)

    override fun onUpgrade(db: SQLiteDatabase, from: Int, to: Int) {
        for (oldVersion in from until to) {
            ZenvotoMigrations.MIGRATIONS_MAP[oldVersion].forEach { db.execSQL(it) }
        }
    }

    private companion object {
        const val DATABASE_NAME = "ZenvotoCore.db"
        const val VERSION = 5
    }
}
