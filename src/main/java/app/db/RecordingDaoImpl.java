/*
 * Reads and writes two tables of a Room database: recordings and weight entries. The constructor
 * builds every reusable statement helper once, all against the same database. Each write asserts
 * it is not inside a suspending transaction and then runs inside begin, mark-successful and end,
 * so if a statement throws, the transaction ends without being marked successful and its change is
 * rolled back. Each update acquires a shared compiled statement, binds its arguments and releases
 * it afterwards. Each read runs a SELECT *, finds column indexes by name and builds one new object
 * per cursor row, turning stored integers back into booleans.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderio.heart.blessing.db.RecordingTable;
import com.solderio.heart.blessing.db.WeightTable;

import java.util.ArrayList;
import java.util.List;

public final class RecordingDaoImpl implements RecordingDao {
  /**
   * The one database that every adapter, shared statement and transaction in this class runs
   * against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RecordingTable> __insertionAdapterOfRecordingTable;

  public final EntityInsertionAdapter<WeightTable> __insertionAdapterOfWeightTable;

  public final EntityDeletionOrUpdateAdapter<RecordingTable> __deletionAdapterOfRecordingTable;

  /**
   * A shared statement is compiled once and reused, so each acquire must be paired with a release
   * before the next caller can get it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFileName;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLockStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCollectStatus;

  public RecordingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordingTable = new EntityInsertionAdapter<RecordingTable>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a uniqueness constraint makes the insert throw instead
        // of overwriting, which is unlike the weight insert's OR REPLACE.
        return "INSERT OR ABORT INTO `RecordingTable` (`id`,`file_name`,`time`,`isCollect`,`file_path`,`isLock`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingTable value) {
        // Positions 1 to 6 follow the column list in the query. Null strings are bound as SQL
        // NULL, and booleans are stored as 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(1, value.getId());
        if (value.getFile_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFile_name());
        }
        stmt.bindLong(3, value.getTime());
        final int _tmp;
        _tmp = value.isCollect() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getFile_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile_path());
        }
        final int _tmp_1;
        _tmp_1 = value.isLock() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__insertionAdapterOfWeightTable = new EntityInsertionAdapter<WeightTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `WeightTable` (`id`,`weight`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightTable value) {
        stmt.bindLong(1, value.getId());
        // The weight is bound as a double, while getWeightTables reads it back with getFloat.
        stmt.bindDouble(2, value.getWeight());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.__deletionAdapterOfRecordingTable = new EntityDeletionOrUpdateAdapter<RecordingTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object is used to match the row; its other fields are ignored.
        return "DELETE FROM `RecordingTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the new name and the second takes the id, matching the
        // argument indexes bound in updateFileName.
        final String _query = "UPDATE recordingTable  SET file_name =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLockStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE recordingTable  SET isLock =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCollectStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE recordingTable  SET isCollect =? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecording(final RecordingTable recordingTable) {
    // Room throws here if the call is made from inside a suspending transaction, before any work
    // is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordingTable.insert(recordingTable);
      // The transaction is marked successful only after insert returns. If insert throws, this
      // line is skipped and the endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWeight(final WeightTable weightTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeightTable.insert(weightTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecording(final RecordingTable recordingTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecordingTable.handle(recordingTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileName(final long id, final String fileName) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. Releasing the statement in finally, after
    // endTransaction, returns it for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileName.acquire();
    int _argIndex = 1;
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // If no row has this id, zero rows change and no error is raised; the returned count is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileName.release(_stmt);
    }
  }

  @Override
  public void updateLockStatus(final long id, final boolean isLock) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLockStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding used by the insertion adapter and
    // decoded by getAllRecordings.
    _tmp = isLock ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLockStatus.release(_stmt);
    }
  }

  @Override
  public void updateCollectStatus(final long id, final boolean collect) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Uses the same 1/0 encoding as updateLockStatus, applied to the isCollect column.
    _tmp = collect ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCollectStatus.release(_stmt);
    }
  }

  @Override
  public List<RecordingTable> getAllRecordings() {
    final String _sql = "SELECT * FROM recordingtable";
    // The count 0 means the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name and throws if the column is absent, so a schema
      // mismatch fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
      // The list is sized to the row count, so an empty table returns an empty list rather than
      // null.
      final List<RecordingTable> _result = new ArrayList<RecordingTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingTable _item;
        _item = new RecordingTable();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setFile_name(_cursor.getString(_cursorIndexOfFileName));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        final boolean _tmpCollect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCollect);
        // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives false.
        _tmpCollect = _tmp != 0;
        _item.setCollect(_tmpCollect);
        _item.setFile_path(_cursor.getString(_cursorIndexOfFilePath));
        final boolean _tmpLock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLock);
        _tmpLock = _tmp_1 != 0;
        _item.setLock(_tmpLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query statement released on both the normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeightTable> getWeightTables() {
    final String _sql = "SELECT * FROM weighttable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Rows are mapped in the order the cursor returns them, because the query has no ORDER BY.
      final List<WeightTable> _result = new ArrayList<WeightTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightTable _item;
        _item = new WeightTable();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cleanup here matches getAllRecordings: the cursor is closed first, then the pooled
      // query statement is released.
      _cursor.close();
      _statement.release();
    }
  }
}
