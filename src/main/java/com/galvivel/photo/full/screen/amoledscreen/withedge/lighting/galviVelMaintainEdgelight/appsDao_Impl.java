/*
 * Implements the apps DAO over a Room database for the app_names table, whose rows pair a name
 * with a background and a border color. The constructor builds one adapter or shared statement per
 * write, each holding only its SQL and how to bind values; the methods then run them. Every write
 * follows the same order: begin a transaction, run, mark success, end in finally, so a thrown
 * error rolls the change back. The two reads copy each cursor row into a new appDbModel and close
 * the cursor before returning the list.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class appsDao_Impl implements appsDao {
  private final RoomDatabase db;
  
  /**
   * Holds the insert SQL and how to bind one appDbModel into it; the compiled statement is reused
   * across inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppDbModel;
  
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAppDbModel;
  
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppDbModel;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppByPackageName;
  
  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;
  
  private final SharedSQLiteStatement __preparedStmtOfUpdateBg;
  
  private final SharedSQLiteStatement __preparedStmtOfUpdateBorder;
  
  public appsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAppDbModel = new EntityInsertionAdapter<appDbModel>(__db) {
        public String createQuery() {
          // nullif turns an id of 0 into NULL, so SQLite picks a fresh key for an integer primary
          // key, and OR REPLACE overwrites a clashing row instead of failing. Example: inserting
          // id 0 adds a new row, while inserting id 5 when row 5 exists replaces that row.
          return "INSERT OR REPLACE INTO `app_names`(`id`,`names`,`colorbg`,`colorborder`) VALUES (nullif(?, 0),?,?,?)";
        }
        
        public void bind(SupportSQLiteStatement stmt, appDbModel value) {
          stmt.bindLong(1, value.id);
          // A null name is bound as SQL NULL because bindString does not accept null.
          if (value.names == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.names);
          } 
          stmt.bindLong(3, value.colorbg);
          stmt.bindLong(4, value.colorborder);
        }
      };
    this.__deletionAdapterOfAppDbModel = new EntityDeletionOrUpdateAdapter<appDbModel>(__db) {
        public String createQuery() {
          return "DELETE FROM `app_names` WHERE `id` = ?";
        }
        
        public void bind(SupportSQLiteStatement stmt, appDbModel value) {
          stmt.bindLong(1, value.id);
        }
      };
    this.__updateAdapterOfAppDbModel = new EntityDeletionOrUpdateAdapter<appDbModel>(__db) {
        public String createQuery() {
          // The id is bound twice, as the new value and as the WHERE match, so the row is found by
          // its current id; OR ABORT makes a constraint clash throw, and the surrounding
          // transaction then rolls back.
          return "UPDATE OR ABORT `app_names` SET `id` = ?,`names` = ?,`colorbg` = ?,`colorborder` = ? WHERE `id` = ?";
        }
        
        public void bind(SupportSQLiteStatement stmt, appDbModel value) {
          stmt.bindLong(1, value.id);
          if (value.names == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.names);
          } 
          stmt.bindLong(3, value.colorbg);
          stmt.bindLong(4, value.colorborder);
          stmt.bindLong(5, value.id);
        }
      };
    // Each shared statement is compiled once, lent out by acquire and handed back by release, so
    // its compiled form can be reused by later calls.
    this.__preparedStmtOfDeleteAppByPackageName = new SharedSQLiteStatement(__db) {
        public String createQuery() {
          // Exact match: only the row of this very package name goes.
          String _query = "delete from app_names where names = ?";
          return _query;
        }
      };
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
        public String createQuery() {
          // There is no WHERE clause, so this sets colorbg on every row in the table.
          String _query = "UPDATE app_names SET colorbg=?";
          return _query;
        }
      };
    this.__preparedStmtOfUpdateBg = new SharedSQLiteStatement(__db) {
        public String createQuery() {
          String _query = "UPDATE app_names SET colorbg = ? WHERE names = ?";
          return _query;
        }
      };
    this.__preparedStmtOfUpdateBorder = new SharedSQLiteStatement(__db) {
        public String createQuery() {
          String _query = "UPDATE app_names SET colorborder = ? WHERE names = ?";
          return _query;
        }
      };
  }
  
  public void insertImage(appDbModel appsDbModel) {
    this.db.beginTransaction();
    try {
      // The adapter binds the entity and runs the insert; any exception skips
      // setTransactionSuccessful, so endTransaction rolls back.
      this.__insertionAdapterOfAppDbModel.insert(appsDbModel);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    } 
  }
  
  public void deleteUser(appDbModel appsDbModel) {
    this.db.beginTransaction();
    try {
      // Only the id is used to find the row; the other fields of the passed model are ignored, and
      // an id with no row deletes nothing.
      this.__deletionAdapterOfAppDbModel.handle(appsDbModel);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    } 
  }
  
  public void UpdateImage(appDbModel... appsDbModel) {
    this.db.beginTransaction();
    try {
      // Runs the update once per model inside one transaction, so either all rows change or, on an
      // exception, none do; an empty array commits an empty transaction.
      this.__updateAdapterOfAppDbModel.handleMultiple(appsDbModel);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    } 
  }
  
  public int deleteAppByPackageName(String packageName) {
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAppByPackageName.acquire();
    this.db.beginTransaction();
    try {
      // Binding NULL yields "names = NULL", which SQL never treats as true, so a null name removes
      // no rows and returns 0.
      if (packageName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, packageName);
      } 
      // The count of deleted rows, e.g. 1 when one row held the name, 0 when none did.
      int _result = _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      // Released after the transaction ends, even when executing threw, so the compiled statement
      // stays reusable.
      this.__preparedStmtOfDeleteAppByPackageName.release(_stmt);
    } 
  }
  
  /**
   * The string is bound into the colorbg column of every row; the result is the number of rows
   * changed, e.g. 3 for a table of 3 rows.
   */
  public int updateImage(String bg) {
    SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateImage.acquire();
    this.db.beginTransaction();
    try {
      if (bg == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, bg);
      } 
      int _result = _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfUpdateImage.release(_stmt);
    } 
  }
  
  /**
   * Sets only the background color of rows whose name equals names; the changed-row count is
   * discarded, so callers cannot tell whether any row matched.
   */
  public void updateBg(String names, int colorbg) {
    SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateBg.acquire();
    this.db.beginTransaction();
    try {
      // The int color is widened to long for binding, so a negative ARGB value such as 0xFF000000
      // (-16777216) is stored as -16777216 and getInt reads it back unchanged.
      _stmt.bindLong(1, colorbg);
      if (names == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, names);
      } 
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfUpdateBg.release(_stmt);
    } 
  }
  
  /**
   * Same steps as updateBg, but on the colorborder column.
   */
  public void updateBorder(String names, int colorborder) {
    SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateBorder.acquire();
    this.db.beginTransaction();
    try {
      _stmt.bindLong(1, colorborder);
      if (names == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, names);
      } 
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfUpdateBorder.release(_stmt);
    } 
  }
  
  /**
   * Returns rows whose name matches exactly, or an empty list when none do; a null name also
   * yields an empty list since NULL never equals anything.
   */
  public List<appDbModel> findAppByPackageName(String names) {
    String _sql = "select * from app_names where names = ?";
    // acquire takes a pooled query object with one argument slot; release in finally returns it to
    // the pool.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (names == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, names);
    } 
    Cursor _cursor = this.db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException.
      int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      int _cursorIndexOfNames = _cursor.getColumnIndexOrThrow("names");
      int _cursorIndexOfColorbg = _cursor.getColumnIndexOrThrow("colorbg");
      int _cursorIndexOfColorborder = _cursor.getColumnIndexOrThrow("colorborder");
      // Presized to the row count, so adding rows never grows the list.
      List<appDbModel> _result = new ArrayList<appDbModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        appDbModel _item;
        _item = new appDbModel();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.names = _cursor.getString(_cursorIndexOfNames);
        _item.colorbg = _cursor.getInt(_cursorIndexOfColorbg);
        _item.colorborder = _cursor.getInt(_cursorIndexOfColorborder);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
  
  /**
   * Returns every row of the table, and an empty list, not null, when the table is empty.
   */
  public List<appDbModel> loadAllUsers() {
    String _sql = "select * from app_names";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = this.db.query(_statement);
    try {
      int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      int _cursorIndexOfNames = _cursor.getColumnIndexOrThrow("names");
      int _cursorIndexOfColorbg = _cursor.getColumnIndexOrThrow("colorbg");
      int _cursorIndexOfColorborder = _cursor.getColumnIndexOrThrow("colorborder");
      List<appDbModel> _result = new ArrayList<appDbModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        appDbModel _item;
        _item = new appDbModel();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.names = _cursor.getString(_cursorIndexOfNames);
        _item.colorbg = _cursor.getInt(_cursorIndexOfColorbg);
        _item.colorborder = _cursor.getInt(_cursorIndexOfColorborder);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    } 
  }
}
