/*
 * Builds and holds the Room database for skin-analysis results, stored under a fixed database
 * name.
 */
package app.skin.database;

import android.content.Context;

import com.talsarex.skin_care.data.database.SylaRexDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class SylaRexDatabaseHolder {
    public static final SylaRexDatabaseHolderCompanion Companion = new SylaRexDatabaseHolderCompanion();
    public final SylaRexDatabase database;

    public SylaRexDatabaseHolder(Context context) {
        RoomDatabase.Builder<SylaRexDatabase> builder = Room.databaseBuilder(context, SylaRexDatabase.class, "example-skin-analysis-database");
        // If no migration path exists for a version change, Room drops and recreates the tables
        // instead of failing, and every stored row is lost.
        builder.fallbackToDestructiveMigration();
        this.database = (SylaRexDatabase) builder.build();
    }
}
