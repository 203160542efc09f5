// Stand-in for Room 2.7's private RoomConnectionManager.supportDatabase field and protected RoomDatabase.createOpenHelper as app.ui.SwitchLambda kinds 2 and 3 (the connection manager's open callback, the database's open-helper factory) use them: reflection on the real Room classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The support database the manager's open callback hands over; it backs isSupportDatabaseOpen. */
internal var RoomConnectionManager.database: SupportSQLiteDatabase?
    get() = RoomConnectionManager::class.java.getDeclaredField("supportDatabase").also { it.isAccessible = true }.get(this) as SupportSQLiteDatabase?
    set(value) {
        RoomConnectionManager::class.java.getDeclaredField("supportDatabase").also { it.isAccessible = true }.set(this, value)
    }

/** The database's open helper for [config], as its generated subclass creates it. */
internal fun RoomDatabase.open(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
    RoomDatabase::class.java.getDeclaredMethod("createOpenHelper", DatabaseConfiguration::class.java)
        .also { it.isAccessible = true }.invoke(this, config) as SupportSQLiteOpenHelper
