/*
 * Opens the app's SQLite file through Room as schema version 1, with RecordingTable and
 * WeightTable. Room calls createOpenHelper, and the RoomOpenHelper delegate inside it creates the
 * tables on first open. On later opens it compares the stored identity hash and the table layout,
 * and it drops both tables when a destructive migration is taken. onOpen keeps the database handle
 * and starts the invalidation tracker for both tables. dao() gives every caller the same lazily
 * built RecordingDaoImpl, and clearAllTables empties both tables off the main thread.
 */
package com.solderio.heart.blessing.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.RecordingDao;
import app.db.RecordingDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for MDataBase, in the form Room's annotation processor generates.
 * Room.databaseBuilder finds it by the name MDataBase_Impl. The identity hash is the MD5 of the two
 * CREATE TABLE statements below; it is stored in room_master_table and checked on every open.
 */
public final class MDataBase_Impl extends MDataBase {
  /**
   * Volatile, so the unlocked first check in dao() sees a fully built DAO that another thread
   * published.
   */
  private volatile RecordingDao _recordingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version kept in the file. The hash passed after the delegate must equal
    // the one inserted into room_master_table below, so both literals change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullable columns (file_name, file_path) and NOT NULL ones here must stay in step with
        // the columns listed in onValidateSchema, since later opens compare the two.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordingTable` (`id` INTEGER NOT NULL, `file_name` TEXT, `time` INTEGER NOT NULL, `isCollect` INTEGER NOT NULL, `file_path` TEXT, `isLock` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WeightTable` (`id` INTEGER NOT NULL, `weight` REAL NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // INSERT OR REPLACE keeps a single identity row, so creating the tables again after a drop
        // overwrites the row instead of adding a second.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfd7435f890e1aa4012226fc3f1f4e00')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `RecordingTable`");
        db.execSQL("DROP TABLE IF EXISTS `WeightTable`");
        // Callbacks registered on the builder hear of the destructive migration only after both
        // tables are gone. mCallbacks is null when none were added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and the tracker set up before any user callback runs, so a callback
        // that queries or observes finds both in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step; onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecordingTable = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, declared type, NOT NULL, primary-key position (1 makes id the
        // only key column) and default value.
        _columnsRecordingTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingTable.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingTable.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingTable.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordingTable.put("isLock", new TableInfo.Column("isLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordingTable = new TableInfo("RecordingTable", _columnsRecordingTable, _foreignKeysRecordingTable, _indicesRecordingTable);
        final TableInfo _existingRecordingTable = TableInfo.read(db, "RecordingTable");
        // TableInfo equality covers columns, foreign keys and indices. The first table that
        // differs ends validation with an Expected/Found message that names it.
        if (!_infoRecordingTable.equals(_existingRecordingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordingTable(com.solderio.heart.blessing.db.RecordingTable).\n"
                  + " Expected:\n" + _infoRecordingTable + "\n"
                  + " Found:\n" + _existingRecordingTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWeightTable = new HashMap<String, TableInfo.Column>(3);
        _columnsWeightTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightTable.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightTable = new TableInfo("WeightTable", _columnsWeightTable, _foreignKeysWeightTable, _indicesWeightTable);
        final TableInfo _existingWeightTable = TableInfo.read(db, "WeightTable");
        if (!_infoWeightTable.equals(_existingWeightTable)) {
          return new RoomOpenHelper.ValidationResult(false, "WeightTable(com.solderio.heart.blessing.db.WeightTable).\n"
                  + " Expected:\n" + _infoWeightTable + "\n"
                  + " Found:\n" + _existingWeightTable);
        }
        // Reached only when both tables match; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dfd7435f890e1aa4012226fc3f1f4e00");
    // The helper opens the file named in the configuration and routes its open, create and upgrade
    // events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are listed so that writes to either one notify observers. There are no
    // shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordingTable", "WeightTable");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless the builder allowed main-thread queries, since the deletes,
    // the checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordingTable`");
      _db.execSQL("DELETE FROM `WeightTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, the rows are deleted but the file is not vacuumed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RecordingDao needs no converter classes, so the builder must supply no converter instances
    // for it.
    _typeConvertersMap.put(RecordingDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migrations are declared, so no specs are required either.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecordingDao dao() {
    // The unlocked read serves the common case, and the synchronized re-check makes sure only one
    // RecordingDaoImpl is ever built for this database.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDaoImpl(this);
        }
        return _recordingDao;
      }
    }
  }
}
