// Stand-in for Room 2.7's BaseRoomConnectionManager private state: whether the database is configured or being configured, its configuration and open callback.
package i9;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

public final class x_2 {
    /** The database configuration parts the connection manager reads. */
    public static final class Configuration {
        public final Context a;
        public final RoomDatabase.JournalMode g;

        public Configuration(Context context, RoomDatabase.JournalMode journalMode) {
            this.a = context;
            this.g = journalMode;
        }
    }

    /** Told when a configured database is opened. */
    public interface OpenCallback {
        void s(SQLiteConnection connection);
    }

    /** True once the database has been configured. */
    public boolean a;
    /** True while the database is being configured. */
    public boolean b;
    public final Configuration c;
    public final OpenCallback d;

    public x_2(Configuration configuration, OpenCallback openCallback) {
        this.c = configuration;
        this.d = openCallback;
    }
}
