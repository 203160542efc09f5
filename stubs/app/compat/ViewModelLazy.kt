// Stand-in for WorkManager's generated (merged) Room insertion adapter of a DAO: the database it writes to and which entity.
package app.compat

import androidx.room.RoomDatabase

class ViewModelLazy(val database: RoomDatabase, val kind: Int, val flag: Boolean)
