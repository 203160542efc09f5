// Stand-in for the statics of this merged class as used here: o = androidx.sqlite's execSQL on a driver connection.
package vy;

import androidx.sqlite.SQLiteConnection;

public final class a_2 {
    private a_2() {
    }

    public static void o(SQLiteConnection connection, String sql) {
        connection.execSQL(sql);
    }
}
