/*
 * Room database type whose single abstract accessor returns SylaRexComponents;
 * SylaRexDatabase_Impl implements it.
 */
package com.talsarex.skin_care.data.database;

import androidx.room.RoomDatabase;

import app.skin.database.SylaRexComponents;

public abstract class SylaRexDatabase extends RoomDatabase {

    public abstract SylaRexComponents getSylaRexDao();
}
