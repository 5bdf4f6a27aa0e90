/*
 * Stores and reads per-package attribution records in the `AttributionApps` table through Room.
 * The constructor builds three statement adapters on the shared database: an insert, a delete and
 * an update. Every write runs inside its own transaction, which is committed only after
 * `setTransactionSuccessful`. `insert` suspends through a coroutine, while the other methods block
 * the calling thread and refuse to run inside a suspending transaction. Reads map each cursor row
 * back to an `AttributionApps`, storing `isSynced` as the integer 1 or 0.
 */
package com.inmobi.coremodule.attribution;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttributionAppsDao_Impl implements AttributionAppsDao {
  private final RoomDatabase db;

  // Uses INSERT OR IGNORE, so a row that breaks a table constraint is skipped silently instead of
  // throwing, and the existing row stays unchanged.
  private final EntityInsertionAdapter<AttributionApps> insertionAdapterOfAttributionApps;

  private final EntityDeletionOrUpdateAdapter<AttributionApps> deletionAdapterOfAttributionApps;

  private final EntityDeletionOrUpdateAdapter<AttributionApps> updateAdapterOfAttributionApps;

  public AttributionAppsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfAttributionApps = new EntityInsertionAdapter<AttributionApps>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 5 used in `bind` below; changing one
        // without the other shifts values into the wrong columns.
        return "INSERT OR IGNORE INTO `AttributionApps` (`packageName`,`ctaURL`,`isSynced`,`installedTime`,`retryCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributionApps value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getCtaURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCtaURL());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers treat
        // any non-zero value as true.
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getInstalledTime());
        stmt.bindLong(5, value.getRetryCount());
      }
    };
    this.deletionAdapterOfAttributionApps = new EntityDeletionOrUpdateAdapter<AttributionApps>(db) {
      @Override
      public String createQuery() {
        // Only `packageName` is matched, so the other fields of the passed object play no part in
        // which row is deleted.
        return "DELETE FROM `AttributionApps` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributionApps value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.updateAdapterOfAttributionApps = new EntityDeletionOrUpdateAdapter<AttributionApps>(db) {
      @Override
      public String createQuery() {
        // Placeholder 6 is the WHERE key, and on a constraint conflict OR REPLACE removes the
        // conflicting row instead of failing the update.
        return "UPDATE OR REPLACE `AttributionApps` SET `packageName` = ?,`ctaURL` = ?,`isSynced` = ?,`installedTime` = ?,`retryCount` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttributionApps value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getCtaURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCtaURL());
        }
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getInstalledTime());
        stmt.bindLong(5, value.getRetryCount());
        // The same package name is bound again as the WHERE key, so the row is located by its
        // current name and its key is rewritten to that same value.
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
      }
    };
  }

  @Override
  public Object insert(final AttributionApps attributionApp,
      final Continuation<? super Unit> continuation) {
    // The `true` argument asks Room to run the callable as a transaction off the caller's thread;
    // the caller resumes through `continuation` with `Unit` once the commit or rollback finishes.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfAttributionApps.insert(attributionApp);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(final List<AttributionApps> attributionApps) {
    // Throws if called from inside a coroutine transaction, since this blocking call would
    // otherwise run outside that transaction's dispatcher.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All rows go in under one transaction: a row skipped by OR IGNORE does not stop the rest,
      // but an exception rolls back the whole list.
      insertionAdapterOfAttributionApps.insert(attributionApps);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final AttributionApps attributionApp) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting a package that is not stored is a silent
      // no-op.
      deletionAdapterOfAttributionApps.handle(attributionApp);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final AttributionApps attributionApp) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // As with delete, an object whose package name matches no row changes nothing and reports no
      // error.
      updateAdapterOfAttributionApps.handle(attributionApp);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AttributionApps> getAllAppsForAttribution(final boolean isSynced) {
    final String _sql = "SELECT * FROM attributionapps WHERE isSynced =?";
    // Acquires a pooled query with one argument slot; the `finally` block must release it so the
    // pool entry can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSynced ? 1 : 0;
    // The flag is converted the same way as on write; for example, `false` binds 0 and matches
    // only unsynced rows.
    _statement.bindLong(_argIndex, _tmp);
    db.assertNotSuspendingTransaction();
    // `false` returns the cursor directly without copying it into memory, and `null` means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // With `SELECT *`, columns are found by name rather than by position, and a missing column
      // throws instead of reading the wrong data.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfCtaURL = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaURL");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfInstalledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installedTime");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      // Sized to the row count up front; when no rows match, the result is an empty list, never
      // null.
      final List<AttributionApps> _result = new ArrayList<AttributionApps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttributionApps _item;
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpCtaURL;
        if (_cursor.isNull(_cursorIndexOfCtaURL)) {
          _tmpCtaURL = null;
        } else {
          _tmpCtaURL = _cursor.getString(_cursorIndexOfCtaURL);
        }
        final boolean _tmpIsSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        // For example, a stored 1 becomes true and a stored 0 becomes false.
        _tmpIsSynced = _tmp_1 != 0;
        final long _tmpInstalledTime;
        _tmpInstalledTime = _cursor.getLong(_cursorIndexOfInstalledTime);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item = new AttributionApps(_tmpPackageName,_tmpCtaURL,_tmpIsSynced,_tmpInstalledTime,_tmpRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AttributionApps getAppByPackageName(final String packageName) {
    final String _sql = "SELECT * FROM attributionapps WHERE packageName =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfCtaURL = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaURL");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final int _cursorIndexOfInstalledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installedTime");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final AttributionApps _result;
      // Only the first matching row is read, so extra rows with the same name would be ignored,
      // and the method returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpCtaURL;
        if (_cursor.isNull(_cursorIndexOfCtaURL)) {
          _tmpCtaURL = null;
        } else {
          _tmpCtaURL = _cursor.getString(_cursorIndexOfCtaURL);
        }
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        final long _tmpInstalledTime;
        _tmpInstalledTime = _cursor.getLong(_cursorIndexOfInstalledTime);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result = new AttributionApps(_tmpPackageName,_tmpCtaURL,_tmpIsSynced,_tmpInstalledTime,_tmpRetryCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entity uses only primitive and String columns, so Room needs no type converters for this
  // DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
