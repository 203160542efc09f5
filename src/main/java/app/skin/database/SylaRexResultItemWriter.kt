/*
 * Applies one write of a SylaRexResultItemDto to an SQLite connection and can be passed wherever a
 * function of a connection is expected. The delete path removes the row whose _id matches item.uid
 * and then runs SELECT changes(). The other path binds the item through provider.module into an
 * INSERT OR REPLACE statement and steps it once.
 */
package app.skin.database

import androidx.sqlite.SQLiteConnection

// An operation of 0 deletes the item by its uid; any other value inserts or replaces it.
internal class SylaRexResultItemWriter(
    private val provider: SylaRexComponents,
    private val item: SylaRexResultItemDto,
    private val operation: Int,
) : (SQLiteConnection) -> Unit {
    override operator fun invoke(connection: SQLiteConnection): Unit = with(receiver = provider) {
        when (operation) {
            0 -> {
                connection.prepare(sql = DELETE.SQL).use { statement ->
                    val uid = item.uid
                    if (uid == null) {
                        // A null uid binds NULL, and `_id` = NULL is never true in SQL, so no row
                        // is deleted.
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, uid)
                    }
                    statement.step()
                }
                connection.prepare(sql = DELETE.CHANGES_SQL).use { statement ->
                    statement.step()
                    // The changed-row count is read but not used, since invoke returns Unit.
                    statement.getLong(0)
                }
            }
            else -> connection.prepare(sql = REPLACE.SQL).use { statement ->
                module.g(statement, item)
                statement.step()
            }
        }
    }

    private object DELETE {
        const val SQL = "DELETE FROM `SKIN_ANALYSIS_RESULT_ITEMS` WHERE `_id` = ?"
        const val CHANGES_SQL = "SELECT changes()"
    }

    private object REPLACE {
        const val SQL = "INSERT OR REPLACE INTO `SKIN_ANALYSIS_RESULT_ITEMS` (`_id`,`date`,`skinConcerns`,`skinType`,`overviewImageFileName`,`hydrationImageFileName`,`oilinessImageFileName`,`wrinklesImageFileName`) VALUES (?,?,?,?,?,?,?,?)"
    }
}
