// Stand-in for androidx.sqlite's SQLiteConnection (sqlite 2.5 driver API; our class path has sqlite 2.4): one open database connection.
package androidx.sqlite;

public interface SQLiteConnection extends AutoCloseable {
    /** Runs one SQL statement that returns no rows. */
    void execSQL(String sql);

    @Override
    void close();
}
