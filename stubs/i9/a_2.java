// Stand-in for Room 2.7's private BaseRoomConnectionManager.configureDatabase/configureBusyTimeout: sets journal mode, sync flag and busy timeout on new connections.
package i9;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class a_2 {
    private a_2() {
    }

    /** Configures the database on its first connection, marks it configured and tells the open callback. */
    public static void a(x_2 manager, SQLiteConnection connection) {
        boolean wal = manager.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        b(connection);
        manager.a = true;
        manager.d.s(connection);
    }

    /** Per-connection setup: how long a locked database is waited for. */
    public static void b(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }
}
