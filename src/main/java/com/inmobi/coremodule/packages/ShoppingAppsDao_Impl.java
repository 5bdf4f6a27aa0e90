/*
 * Stores and reads a single-column table of package names through Room, with one write method each
 * for inserting one or many rows, deleting and updating, and one observable read. The constructor
 * builds three statement adapters around the shared database, and the write methods only wrap one
 * adapter call in a transaction. The read method returns LiveData whose query reruns whenever Room
 * reports the table changed. Rows carry only packageName, so insert, delete and update all key on
 * that one value.
 */
package com.inmobi.coremodule.packages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingAppsDao_Impl implements ShoppingAppsDao {
  // Shared by every adapter, transaction and query here, so all of them run against the same
  // database.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<CoreShoppingApps> __insertionAdapterOfCoreShoppingApps;

  private final EntityDeletionOrUpdateAdapter<CoreShoppingApps> __deletionAdapterOfCoreShoppingApps;

  private final EntityDeletionOrUpdateAdapter<CoreShoppingApps> __updateAdapterOfCoreShoppingApps;

  public ShoppingAppsDao_Impl(RoomDatabase db) {
    this.db = db;
    // With OR IGNORE, a row that would break a table constraint is skipped instead of raising an
    // error.
    this.__insertionAdapterOfCoreShoppingApps = new EntityInsertionAdapter<CoreShoppingApps>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CoreShoppingApps` (`packageName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreShoppingApps value) {
        // A null package name is bound as SQL NULL rather than causing an exception.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    // Matches rows by packageName alone, the entity's only column.
    this.__deletionAdapterOfCoreShoppingApps = new EntityDeletionOrUpdateAdapter<CoreShoppingApps>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CoreShoppingApps` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreShoppingApps value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__updateAdapterOfCoreShoppingApps = new EntityDeletionOrUpdateAdapter<CoreShoppingApps>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `CoreShoppingApps` SET `packageName` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreShoppingApps value) {
        // Placeholder 1 is the new value for SET and placeholder 2 is the WHERE key, and both come
        // from the same getter. For "com.a" this runs SET packageName='com.a' WHERE
        // packageName='com.a'.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
      }
    };
  }

  @Override
  public void insert(final CoreShoppingApps appPackages) {
    // Room throws here if the current thread is inside a coroutine-based transaction. The commit
    // flag is set only after the insert returns, so if it throws, endTransaction in finally rolls
    // the insert back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfCoreShoppingApps.insert(appPackages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CoreShoppingApps> appPackages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All items go in under one transaction, so an exception rolls back the whole list, while
      // duplicates are silently skipped.
      __insertionAdapterOfCoreShoppingApps.insert(appPackages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final CoreShoppingApps appPackages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The number of affected rows returned by handle is discarded, so deleting an absent name is
      // a no-op.
      __deletionAdapterOfCoreShoppingApps.handle(appPackages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final CoreShoppingApps appPackages) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfCoreShoppingApps.handle(appPackages);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CoreShoppingApps>> getAllCoreShoppingApps() {
    final String _sql = "SELECT * FROM coreshoppingapps";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction. Room reruns the callable on a
    // background thread whenever the table is invalidated.
    return db.getInvalidationTracker().createLiveData(new String[]{"coreshoppingapps"}, false, new Callable<List<CoreShoppingApps>>() {
      @Override
      public List<CoreShoppingApps> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Throws if the result set has no packageName column, instead of reading a wrong index.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final List<CoreShoppingApps> _result = new ArrayList<CoreShoppingApps>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final CoreShoppingApps _item = new CoreShoppingApps(_tmpPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable itself is garbage-collected.
        _statement.release();
      }
    });
  }

  // The entity uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
