/*
 * Runs the DownloadDao operations on JC_Download_VER2 through Room. The constructor prepares one
 * insert adapter and three reusable write statements. Each write method binds its arguments, runs
 * inside its own transaction and then returns the statement for reuse. Both reads share query,
 * which maps every cursor row to a DownloadEntity and always releases the cursor and the pooled
 * query.
 */
package com.iflytek.library_common.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of DownloadDao, written by hand as the annotation processor would.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadRes;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new autoincrement id. An
        // entity with id 0 becomes a new row, while one with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `JC_Download_VER2` (`id`,`resourceCode`,`version`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null code is bound as SQL NULL, which the nullable column accepts.
        if (entity.getResourceCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceCode());
        }
        statement.bindLong(3, entity.getVersion());
      }
    };
    // Shared statements are compiled once and then reused through acquire and release, instead of
    // being prepared on every call.
    this.__preparedStmtOfUpdateDownloadRes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE JC_Download_VER2 SET version = ? WHERE resourceCode = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM JC_Download_VER2 WHERE resourceCode = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM JC_Download_VER2";
      }
    };
  }

  @Override
  public void saveNewDownloadRes(final DownloadEntity entity) {
    // Room's guard against blocking calls made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadRes(final int version, final String packageCode) {
    __db.assertNotSuspendingTransaction();
    // The arguments are bound before the transaction opens. The new version goes to every row with
    // this code, so all saved rows for one package change together.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadRes.acquire();
    _stmt.bindLong(1, version);
    _stmt.bindString(2, packageCode);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement to its shared slot even if the update or the
      // transaction throws.
      __preparedStmtOfUpdateDownloadRes.release(_stmt);
    }
  }

  @Override
  public void delete(final String packageCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, packageCode);
    try {
      __db.beginTransaction();
      try {
        // Deletes every row with the code. When no row matches, nothing happens and no error is
        // raised.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears only this table; unlike clearAllTables, it leaves JC_ReadHistory alone and runs
        // no checkpoint or VACUUM.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DownloadEntity> queryDownloadResData(final String packageCode) {
    final String _sql = "SELECT * FROM JC_Download_VER2 WHERE resourceCode = ?";
    // A pooled query with one argument slot, which query releases afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, packageCode);
    return query(_statement);
  }

  @Override
  public List<DownloadEntity> queryDownloadAllRes() {
    final String _sql = "SELECT * FROM JC_Download_VER2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  private List<DownloadEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name, and the lookup throws if the result lacks
      // that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfResourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // The list is sized by the row count; with no rows the method returns an empty list, never
      // null.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        // A NULL code is carried into the entity as null.
        final String _tmpResourceCode = _cursor.isNull(_cursorIndexOfResourceCode)
            ? null : _cursor.getString(_cursorIndexOfResourceCode);
        final int _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.add(new DownloadEntity(_tmpId, _tmpResourceCode, _tmpVersion));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query released back to Room's pool even if mapping throws.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // None of these statements uses a type converter.
    return Collections.emptyList();
  }
}
