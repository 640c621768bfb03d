package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * Room database of the apps chosen for edge lighting (table app_names); AppRoomDb_Impl is its
 * generated implementation.
 */
@Database(entities = {appDbModel.class}, version = 3, exportSchema = false)
public abstract class AppRoomDb extends RoomDatabase {

    private static AppRoomDb INSTANCE;

    public abstract appsDao appsDao();

    /**
     * One shared in-memory instance; main-thread queries are allowed because the app list queries
     * while binding its rows.
     */
    public static synchronized AppRoomDb getInMemoryDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), AppRoomDb.class)
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
