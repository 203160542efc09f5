package app.skin.database;

import android.content.Context;

import com.talsarex.skin_care.data.database.SylaRexDatabase;

import app.dispatch6.DatabaseBuilder;
import app.dispatch6.InitializeCallable;

public final class SylaRexDatabaseHolder {
    public static final SylaRexDatabaseHolderCompanion Companion = new SylaRexDatabaseHolderCompanion();
    public final SylaRexDatabase database;

    public SylaRexDatabaseHolder(Context context) {
        // Every holder builds its own database instance against this same file name.
        DatabaseBuilder builder = InitializeCallable.databaseBuilder(context, SylaRexDatabase.class, "example-skin-analysis-database");
        // Both flags are set on the builder before build(), which produces the instance kept here.
        builder.requireMigration = false;
        builder.allowDestructiveMigration = true;
        this.database = (SylaRexDatabase) builder.build();
    }
}
