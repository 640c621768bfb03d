/*
 * Room data access for app_names, addressed in practice through the names column: whole-row
 * insert, delete and update by entity, plus per-name color updates, lookup and deletion.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface appsDao {
    @Query("select * from app_names")
    List<appDbModel> loadAllUsers();

    /**
     * With REPLACE, an existing row that collides on the primary key or a unique index is deleted
     * and the new row is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertImage(appDbModel image);

    @Delete
    void deleteUser(appDbModel user);

    @Update
    void UpdateImage( appDbModel... image);

    @Query("UPDATE app_names SET colorbg = :colorbac WHERE names = :pName")
    void updateBg(String pName, int colorbac);

    @Query("UPDATE app_names SET colorborder = :colorBorder WHERE names = :pName")
    void updateBorder(String pName,int colorBorder);


    /**
     * There is no WHERE clause, so every row gets the value; the return is the number of rows
     * changed.
     */
    @Query("UPDATE app_names SET colorbg=:colorbg")
    int updateImage(String colorbg);

    @Query("select * from app_names where names = :name")
    List<appDbModel> findAppByPackageName(String name);

    /**
     * Deletes the rows of exactly this package name; the return is the number of rows deleted.
     */
    @Query("delete from app_names where names = :name")
    int deleteAppByPackageName(String name);


}
