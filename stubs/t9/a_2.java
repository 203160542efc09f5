// Stand-in for androidx.sqlite's SQLiteDriver (sqlite 2.5 driver API): opens a connection to a database file.
package t9;

import androidx.sqlite.SQLiteConnection;

public interface a_2 {
    SQLiteConnection open(String fileName);
}
