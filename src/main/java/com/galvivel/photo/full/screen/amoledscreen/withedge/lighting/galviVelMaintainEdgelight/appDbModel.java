/*
 * Room entity for table app_names, with one row per name holding two color ints, background and
 * border, which appsDao reads and updates by name.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

@Entity(indices = @Index(value = {"id", "names", "colorbg", "colorborder"},
        unique = true)
        , tableName = "app_names")
@TypeConverters(FormateConverters.class)
public class appDbModel {
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public long id;
    @ColumnInfo(name = "names")
    public String names;
    @ColumnInfo(name = "colorbg")
    public int colorbg;
    @ColumnInfo(name = "colorborder")
    public int colorborder;
}
