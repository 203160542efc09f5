// Stand-in for R8's merged Room insertion adapters (WorkManager's generated DAOs): kind 3 inserts a Preference row.
package adapters

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference

/**
 * Kind 3 inserts or replaces Preference rows, binding a null value as NULL; other kinds throw.
 */
class InsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String =
        when (kind) {
            3 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
            else -> throw IllegalStateException("No insert statement for kind $kind")
        }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val preference = entity as Preference
        statement.bindString(1, preference.key)
        val value = preference.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}
