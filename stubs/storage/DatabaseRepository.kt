// Stand-in for Chucker's internal database-backed repository (second store over the same database).
package storage

import androidx.room.RoomDatabase

class DatabaseRepository(val database: RoomDatabase, val kind: Int)
