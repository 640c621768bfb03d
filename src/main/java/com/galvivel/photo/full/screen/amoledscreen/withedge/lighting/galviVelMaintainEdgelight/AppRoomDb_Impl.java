/*
 * Room database implementation for AppRoomDb, at schema version 3, with a single table, app_names.
 * The open helper creates the table and its unique index on first use. After a migration it checks
 * that the live schema matches the expected one, and on open it records the database and starts
 * the invalidation tracker. clearAllTables deletes every row, then checkpoints and compacts the
 * file. appsDao lazily builds one appsDao_Impl that all callers share.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppRoomDb_Impl extends AppRoomDb {
  /**
   * volatile so the unlocked first read in appsDao sees a fully published instance from another
   * thread.
   */
  private volatile appsDao _appsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the identity hash stored in room_master_table with the first string
    // given here. The schema version 3 passed to Delegate decides when migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is assigned by AUTOINCREMENT; names may be null while both colour columns are
        // non-null integers, matching the notNull flags checked in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `names` TEXT, `colorbg` INTEGER NOT NULL, `colorborder` INTEGER NOT NULL)");
        // This unique index spans all four columns; its name, uniqueness and column order must
        // match the index entry in validateMigration, or that check throws.
        _db.execSQL("CREATE UNIQUE INDEX `index_app_names_id_names_colorbg_colorborder` ON `app_names` (`id`, `names`, `colorbg`, `colorborder`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it is the same string passed as the first hash to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"676633258103cc195e4853a15b57ce56\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only app_names is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `app_names`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first-time creation to every callback registered on the database builder, in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both can already use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected columns give type, notNull and primary-key position: 1 for id, 0 for the
        // rest. Any difference from createAllTables makes the equality check below fail.
        final HashMap<String, TableInfo.Column> _columnsApp_names = new HashMap<String, TableInfo.Column>(4);
        _columnsApp_names.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsApp_names.put("names", new TableInfo.Column("names", "TEXT", false, 0));
        _columnsApp_names.put("colorbg", new TableInfo.Column("colorbg", "INTEGER", true, 0));
        _columnsApp_names.put("colorborder", new TableInfo.Column("colorborder", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp_names = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApp_names = new HashSet<TableInfo.Index>(1);
        _indicesApp_names.add(new TableInfo.Index("index_app_names_id_names_colorbg_colorborder", true, Arrays.asList("id", "names", "colorbg", "colorborder")));
        final TableInfo _infoApp_names = new TableInfo("app_names", _columnsApp_names, _foreignKeysApp_names, _indicesApp_names);
        final TableInfo _existingApp_names = TableInfo.read(_db, "app_names");
        // TableInfo.read describes the table as it exists on disk; a mismatch throws with both
        // descriptions, so a bad migration fails on open, not at a later query.
        if (! _infoApp_names.equals(_existingApp_names)) {
          throw new IllegalStateException("Migration didn't properly handle app_names(com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.appDbModel).\n"
                  + " Expected:\n" + _infoApp_names + "\n"
                  + " Found:\n" + _existingApp_names);
        }
      }
    }, "676633258103cc195e4853a15b57ce56", "a3f687ef13c08264878a9611fe6f6fb0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the database builder creates the actual SQLite helper, and the callback
    // above runs create, open and migration checks through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Queries and observers are invalidated only by changes to app_names, the one table here.
    return new InvalidationTracker(this, "app_names");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; finally ends it even when the delete throws, so the
      // database is not left inside a transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_names`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file. VACUUM then runs only
      // when no outer transaction is open, since SQLite does not allow VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public appsDao appsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each making one.
    if (_appsDao != null) {
      return _appsDao;
    } else {
      synchronized(this) {
        if(_appsDao == null) {
          _appsDao = new appsDao_Impl(this);
        }
        return _appsDao;
      }
    }
  }
}
