/*
 * Stores and reads CoreDeals rows in the SQLite table coredeals through Room, mapping thirteen
 * text columns to and from the CoreDeals constructor. The constructor builds the insert, delete
 * and update adapters and two shared delete statements once, and every write method reuses them
 * inside a transaction of its own. Reads come in three forms. LiveData queries re-run whenever
 * Room's invalidation tracker reports a change to coredeals. Suspending queries run through
 * CoroutinesRoom and resume the given continuation. The blocking query runs on the caller's
 * thread. Every read maps SQL NULL to Java null field by field, so no column is required to hold a
 * value.
 */
package com.inmobi.coremodule.deals;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Suppresses unchecked and deprecation warnings across the class so the Room adapter and statement
 * calls below compile quietly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreDealsDao_Impl implements CoreDealsDao {
  // The database every adapter, shared statement and query in this class is bound to. It also
  // supplies the transactions the write methods open and the invalidation tracker the LiveData
  // reads depend on.
  private final RoomDatabase __db;

  // Writes whole deals. Its statement uses INSERT OR REPLACE, so a row that clashes with an
  // existing one on a unique constraint replaces that row instead of making the insert throw.
  private final EntityInsertionAdapter<CoreDeals> __insertionAdapterOfCoreDeals;

  // Deletes by itemImage alone. Every other field of the deal passed to delete is ignored when
  // choosing which rows go.
  private final EntityDeletionOrUpdateAdapter<CoreDeals> __deletionAdapterOfCoreDeals;

  // Rewrites all thirteen columns of the rows whose itemImage equals the deal's itemImage. Its OR
  // REPLACE clause resolves a constraint clash by replacing the clashing row rather than failing.
  private final EntityDeletionOrUpdateAdapter<CoreDeals> __updateAdapterOfCoreDeals;

  // One compiled statement that clears the whole table. deleteAll acquires it and releases it on
  // every call so the compiled form is reused instead of rebuilt each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Compiled delete with a single listId placeholder. deleteAllByListId binds a fresh value into
  // it on each call before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListId;

  // Builds every adapter and shared statement against the same database up front. Any method may
  // then be called as soon as construction returns, with no separate setup step.
  public CoreDealsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreDeals = new EntityInsertionAdapter<CoreDeals>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder order, and bind below must follow it. Placeholder 1 is
        // advertiserLogoLargeUrl, 7 is listId and 13 is theme, so moving a column here without
        // moving its bind call writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `CoreDeals` (`advertiserLogoLargeUrl`,`advertiserLogoSmallUrl`,`description`,`discountPrice`,`itemImage`,`linkUrl`,`listId`,`offerText1`,`offerText2`,`offerText3`,`originalPrice`,`sortOrder`,`theme`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreDeals value) {
        // A null logo URL must be bound with bindNull, because bindString is only given a value in
        // the else branch. The same pattern repeats for every field below.
        if (value.getAdvertiserLogoLargeUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdvertiserLogoLargeUrl());
        }
        if (value.getAdvertiserLogoSmallUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdvertiserLogoSmallUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDiscountPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiscountPrice());
        }
        if (value.getItemImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItemImage());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkUrl());
        }
        // listId goes into placeholder 7. This is the column that deleteAllByListId and both
        // listId queries filter on.
        if (value.getListId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getListId());
        }
        if (value.getOfferText1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfferText1());
        }
        if (value.getOfferText2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOfferText2());
        }
        if (value.getOfferText3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOfferText3());
        }
        if (value.getOriginalPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOriginalPrice());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSortOrder());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTheme());
        }
      }
    };
    this.__deletionAdapterOfCoreDeals = new EntityDeletionOrUpdateAdapter<CoreDeals>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on itemImage, so the deal passed to delete needs nothing but that
        // field set to find its row.
        return "DELETE FROM `CoreDeals` WHERE `itemImage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreDeals value) {
        // A null itemImage is bound as NULL. In SQL, itemImage = NULL is never true, so such a
        // delete removes no rows.
        if (value.getItemImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemImage());
        }
      }
    };
    this.__updateAdapterOfCoreDeals = new EntityDeletionOrUpdateAdapter<CoreDeals>(__db) {
      @Override
      public String createQuery() {
        // Has fourteen placeholders: thirteen SET values in the insert's column order, followed by
        // the WHERE key. The deal's own itemImage fills both the SET slot and the key, so the
        // row's itemImage is written back unchanged.
        return "UPDATE OR REPLACE `CoreDeals` SET `advertiserLogoLargeUrl` = ?,`advertiserLogoSmallUrl` = ?,`description` = ?,`discountPrice` = ?,`itemImage` = ?,`linkUrl` = ?,`listId` = ?,`offerText1` = ?,`offerText2` = ?,`offerText3` = ?,`originalPrice` = ?,`sortOrder` = ?,`theme` = ? WHERE `itemImage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreDeals value) {
        if (value.getAdvertiserLogoLargeUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdvertiserLogoLargeUrl());
        }
        if (value.getAdvertiserLogoSmallUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdvertiserLogoSmallUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDiscountPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiscountPrice());
        }
        // Placeholder 5 is the itemImage SET value. It comes from the same getter as placeholder
        // 14, which keeps the key column equal to the value used to find the row.
        if (value.getItemImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItemImage());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkUrl());
        }
        if (value.getListId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getListId());
        }
        if (value.getOfferText1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfferText1());
        }
        if (value.getOfferText2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOfferText2());
        }
        if (value.getOfferText3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOfferText3());
        }
        if (value.getOriginalPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOriginalPrice());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSortOrder());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTheme());
        }
        // Placeholder 14 is the WHERE itemImage key. If this getter returns null, the comparison
        // with NULL matches nothing and no row is updated.
        if (value.getItemImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItemImage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name refers to the same table as `CoreDeals` in the adapters, since
        // SQLite compares table names case-insensitively.
        final String _query = "DELETE FROM coredeals";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByListId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one placeholder is filled on each call. Because the statement is shared, a value
        // bound for one call is replaced on the next.
        final String _query = "DELETE FROM coredeals WHERE listId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CoreDeals deal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreDeals.insert(deal);
      // Marking success before endTransaction is what commits. If the insert throws, this step is
      // skipped, and endTransaction in the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CoreDeals> deals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreDeals.insert(deals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoreDeals deal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoreDeals.handle(deal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CoreDeals deal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCoreDeals.handle(deal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Executing the delete inside the transaction lets Room's invalidation tracker see the table
      // change, which makes observers of the LiveData reads re-query.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllByListId(final String listId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByListId.acquire();
    int _argIndex = 1;
    // A null listId is bound as NULL. Since listId = NULL is never true in SQL, passing null
    // deletes nothing, which is not the same as deleting the rows whose listId is null.
    if (listId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByListId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CoreDeals>> getDealsByListId(final String listId) {
    final String _sql = "SELECT * FROM coredeals WHERE listId =?";
    // Acquires a pooled query with one argument slot, which the listId fills just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    // Watches the table name coredeals, and passes false so the query does not run inside a
    // transaction. The callable runs when the LiveData becomes active and again after each change
    // to that table while it is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"coredeals"}, false, new Callable<List<CoreDeals>>() {
      @Override
      public List<CoreDeals> call() throws Exception {
        // Runs the bound query without copying the cursor and with no cancellation signal. A fresh
        // cursor is produced on every re-run of the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if
          // the result lacks a column, so a schema without one of these thirteen names fails here
          // and not while reading rows.
          final int _cursorIndexOfAdvertiserLogoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoLargeUrl");
          final int _cursorIndexOfAdvertiserLogoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoSmallUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemImage");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfOfferText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText3");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          // Sizes the list from the row count. No matching rows gives an empty list, never null.
          final List<CoreDeals> _result = new ArrayList<CoreDeals>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CoreDeals _item;
            final String _tmpAdvertiserLogoLargeUrl;
            // Every column gets the same null test, so a SQL NULL becomes a null field rather than
            // whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoLargeUrl)) {
              _tmpAdvertiserLogoLargeUrl = null;
            } else {
              _tmpAdvertiserLogoLargeUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoLargeUrl);
            }
            final String _tmpAdvertiserLogoSmallUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoSmallUrl)) {
              _tmpAdvertiserLogoSmallUrl = null;
            } else {
              _tmpAdvertiserLogoSmallUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoSmallUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDiscountPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
              _tmpDiscountPrice = null;
            } else {
              _tmpDiscountPrice = _cursor.getString(_cursorIndexOfDiscountPrice);
            }
            final String _tmpItemImage;
            if (_cursor.isNull(_cursorIndexOfItemImage)) {
              _tmpItemImage = null;
            } else {
              _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            }
            final String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            final String _tmpOfferText1;
            if (_cursor.isNull(_cursorIndexOfOfferText1)) {
              _tmpOfferText1 = null;
            } else {
              _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            }
            final String _tmpOfferText2;
            if (_cursor.isNull(_cursorIndexOfOfferText2)) {
              _tmpOfferText2 = null;
            } else {
              _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            }
            final String _tmpOfferText3;
            if (_cursor.isNull(_cursorIndexOfOfferText3)) {
              _tmpOfferText3 = null;
            } else {
              _tmpOfferText3 = _cursor.getString(_cursorIndexOfOfferText3);
            }
            final String _tmpOriginalPrice;
            if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
              _tmpOriginalPrice = null;
            } else {
              _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
            }
            final String _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            // The arguments follow the constructor's parameter order, which matches the column
            // order used by the insert adapter. Reordering either one without the other swaps
            // fields between columns.
            _item = new CoreDeals(_tmpAdvertiserLogoLargeUrl,_tmpAdvertiserLogoSmallUrl,_tmpDescription,_tmpDiscountPrice,_tmpItemImage,_tmpLinkUrl,_tmpListId,_tmpOfferText1,_tmpOfferText2,_tmpOfferText3,_tmpOriginalPrice,_tmpSortOrder,_tmpTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired because the LiveData may
          // run this callable again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CoreDeals>> getAllDeals() {
    final String _sql = "SELECT * FROM coredeals";
    // Zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"coredeals"}, false, new Callable<List<CoreDeals>>() {
      @Override
      public List<CoreDeals> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdvertiserLogoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoLargeUrl");
          final int _cursorIndexOfAdvertiserLogoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoSmallUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemImage");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfOfferText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText3");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          // An empty table yields an empty list.
          final List<CoreDeals> _result = new ArrayList<CoreDeals>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CoreDeals _item;
            final String _tmpAdvertiserLogoLargeUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoLargeUrl)) {
              _tmpAdvertiserLogoLargeUrl = null;
            } else {
              _tmpAdvertiserLogoLargeUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoLargeUrl);
            }
            final String _tmpAdvertiserLogoSmallUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoSmallUrl)) {
              _tmpAdvertiserLogoSmallUrl = null;
            } else {
              _tmpAdvertiserLogoSmallUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoSmallUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDiscountPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
              _tmpDiscountPrice = null;
            } else {
              _tmpDiscountPrice = _cursor.getString(_cursorIndexOfDiscountPrice);
            }
            final String _tmpItemImage;
            if (_cursor.isNull(_cursorIndexOfItemImage)) {
              _tmpItemImage = null;
            } else {
              _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            }
            final String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            final String _tmpOfferText1;
            if (_cursor.isNull(_cursorIndexOfOfferText1)) {
              _tmpOfferText1 = null;
            } else {
              _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            }
            final String _tmpOfferText2;
            if (_cursor.isNull(_cursorIndexOfOfferText2)) {
              _tmpOfferText2 = null;
            } else {
              _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            }
            final String _tmpOfferText3;
            if (_cursor.isNull(_cursorIndexOfOfferText3)) {
              _tmpOfferText3 = null;
            } else {
              _tmpOfferText3 = _cursor.getString(_cursorIndexOfOfferText3);
            }
            final String _tmpOriginalPrice;
            if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
              _tmpOriginalPrice = null;
            } else {
              _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
            }
            final String _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            // Builds each deal with the same constructor-order mapping as the listId query above.
            _item = new CoreDeals(_tmpAdvertiserLogoLargeUrl,_tmpAdvertiserLogoSmallUrl,_tmpDescription,_tmpDiscountPrice,_tmpItemImage,_tmpLinkUrl,_tmpListId,_tmpOfferText1,_tmpOfferText2,_tmpOfferText3,_tmpOriginalPrice,_tmpSortOrder,_tmpTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes after each run. The statement is left for finalize, as in the listId
          // query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getOneDeal(final Continuation<? super CoreDeals> continuation) {
    // LIMIT 1 with no ORDER BY means SQL does not specify which row comes back when the table
    // holds several.
    final String _sql = "SELECT * FROM coredeals LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute together with the callable. The query inside
    // the callable passes null for its own signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the callable outside a transaction. The continuation is resumed with
    // whatever the callable returns or throws.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CoreDeals>() {
      @Override
      public CoreDeals call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdvertiserLogoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoLargeUrl");
          final int _cursorIndexOfAdvertiserLogoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoSmallUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemImage");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfOfferText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText3");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final CoreDeals _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final String _tmpAdvertiserLogoLargeUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoLargeUrl)) {
              _tmpAdvertiserLogoLargeUrl = null;
            } else {
              _tmpAdvertiserLogoLargeUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoLargeUrl);
            }
            final String _tmpAdvertiserLogoSmallUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoSmallUrl)) {
              _tmpAdvertiserLogoSmallUrl = null;
            } else {
              _tmpAdvertiserLogoSmallUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoSmallUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDiscountPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
              _tmpDiscountPrice = null;
            } else {
              _tmpDiscountPrice = _cursor.getString(_cursorIndexOfDiscountPrice);
            }
            final String _tmpItemImage;
            if (_cursor.isNull(_cursorIndexOfItemImage)) {
              _tmpItemImage = null;
            } else {
              _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            }
            final String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            final String _tmpOfferText1;
            if (_cursor.isNull(_cursorIndexOfOfferText1)) {
              _tmpOfferText1 = null;
            } else {
              _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            }
            final String _tmpOfferText2;
            if (_cursor.isNull(_cursorIndexOfOfferText2)) {
              _tmpOfferText2 = null;
            } else {
              _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            }
            final String _tmpOfferText3;
            if (_cursor.isNull(_cursorIndexOfOfferText3)) {
              _tmpOfferText3 = null;
            } else {
              _tmpOfferText3 = _cursor.getString(_cursorIndexOfOfferText3);
            }
            final String _tmpOriginalPrice;
            if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
              _tmpOriginalPrice = null;
            } else {
              _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
            }
            final String _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            _result = new CoreDeals(_tmpAdvertiserLogoLargeUrl,_tmpAdvertiserLogoSmallUrl,_tmpDescription,_tmpDiscountPrice,_tmpItemImage,_tmpLinkUrl,_tmpListId,_tmpOfferText1,_tmpOfferText2,_tmpOfferText3,_tmpOriginalPrice,_tmpSortOrder,_tmpTheme);
          } else {
            // An empty table produces null here rather than an exception, so callers must handle a
            // null deal.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in the same finally block, because
          // this callable runs only once and nothing reuses the statement afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<CoreDeals> getGetDealsList() {
    final String _sql = "SELECT * FROM coredeals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room checks that no suspending transaction is active before this blocking query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdvertiserLogoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoLargeUrl");
      final int _cursorIndexOfAdvertiserLogoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoSmallUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemImage");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
      final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
      final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
      final int _cursorIndexOfOfferText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText3");
      final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      // No rows gives an empty list, so the method never returns null.
      final List<CoreDeals> _result = new ArrayList<CoreDeals>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CoreDeals _item;
        final String _tmpAdvertiserLogoLargeUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertiserLogoLargeUrl)) {
          _tmpAdvertiserLogoLargeUrl = null;
        } else {
          _tmpAdvertiserLogoLargeUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoLargeUrl);
        }
        final String _tmpAdvertiserLogoSmallUrl;
        if (_cursor.isNull(_cursorIndexOfAdvertiserLogoSmallUrl)) {
          _tmpAdvertiserLogoSmallUrl = null;
        } else {
          _tmpAdvertiserLogoSmallUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoSmallUrl);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDiscountPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
          _tmpDiscountPrice = null;
        } else {
          _tmpDiscountPrice = _cursor.getString(_cursorIndexOfDiscountPrice);
        }
        final String _tmpItemImage;
        if (_cursor.isNull(_cursorIndexOfItemImage)) {
          _tmpItemImage = null;
        } else {
          _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
        }
        final String _tmpLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        }
        final String _tmpListId;
        if (_cursor.isNull(_cursorIndexOfListId)) {
          _tmpListId = null;
        } else {
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
        }
        final String _tmpOfferText1;
        if (_cursor.isNull(_cursorIndexOfOfferText1)) {
          _tmpOfferText1 = null;
        } else {
          _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
        }
        final String _tmpOfferText2;
        if (_cursor.isNull(_cursorIndexOfOfferText2)) {
          _tmpOfferText2 = null;
        } else {
          _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
        }
        final String _tmpOfferText3;
        if (_cursor.isNull(_cursorIndexOfOfferText3)) {
          _tmpOfferText3 = null;
        } else {
          _tmpOfferText3 = _cursor.getString(_cursorIndexOfOfferText3);
        }
        final String _tmpOriginalPrice;
        if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
          _tmpOriginalPrice = null;
        } else {
          _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
        }
        final String _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final String _tmpTheme;
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _tmpTheme = null;
        } else {
          _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        }
        // Builds each deal in the same constructor order as every other read in this class.
        _item = new CoreDeals(_tmpAdvertiserLogoLargeUrl,_tmpAdvertiserLogoSmallUrl,_tmpDescription,_tmpDiscountPrice,_tmpItemImage,_tmpLinkUrl,_tmpListId,_tmpOfferText1,_tmpOfferText2,_tmpOfferText3,_tmpOriginalPrice,_tmpSortOrder,_tmpTheme);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the mapping finishes or throws
      // partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getDealsByListIdValue(final String listId,
      final Continuation<? super List<CoreDeals>> continuation) {
    final String _sql = "SELECT * FROM coredeals WHERE listId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null listId binds NULL, which matches no row, so the result is an empty list.
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    // The cancellation signal is created per call and given to CoroutinesRoom.execute along with
    // the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CoreDeals>>() {
      @Override
      public List<CoreDeals> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdvertiserLogoLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoLargeUrl");
          final int _cursorIndexOfAdvertiserLogoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "advertiserLogoSmallUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemImage");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfOfferText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText1");
          final int _cursorIndexOfOfferText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText2");
          final int _cursorIndexOfOfferText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText3");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          // No matching rows still yields an empty list, never null.
          final List<CoreDeals> _result = new ArrayList<CoreDeals>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CoreDeals _item;
            final String _tmpAdvertiserLogoLargeUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoLargeUrl)) {
              _tmpAdvertiserLogoLargeUrl = null;
            } else {
              _tmpAdvertiserLogoLargeUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoLargeUrl);
            }
            final String _tmpAdvertiserLogoSmallUrl;
            if (_cursor.isNull(_cursorIndexOfAdvertiserLogoSmallUrl)) {
              _tmpAdvertiserLogoSmallUrl = null;
            } else {
              _tmpAdvertiserLogoSmallUrl = _cursor.getString(_cursorIndexOfAdvertiserLogoSmallUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDiscountPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountPrice)) {
              _tmpDiscountPrice = null;
            } else {
              _tmpDiscountPrice = _cursor.getString(_cursorIndexOfDiscountPrice);
            }
            final String _tmpItemImage;
            if (_cursor.isNull(_cursorIndexOfItemImage)) {
              _tmpItemImage = null;
            } else {
              _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
            }
            final String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            final String _tmpOfferText1;
            if (_cursor.isNull(_cursorIndexOfOfferText1)) {
              _tmpOfferText1 = null;
            } else {
              _tmpOfferText1 = _cursor.getString(_cursorIndexOfOfferText1);
            }
            final String _tmpOfferText2;
            if (_cursor.isNull(_cursorIndexOfOfferText2)) {
              _tmpOfferText2 = null;
            } else {
              _tmpOfferText2 = _cursor.getString(_cursorIndexOfOfferText2);
            }
            final String _tmpOfferText3;
            if (_cursor.isNull(_cursorIndexOfOfferText3)) {
              _tmpOfferText3 = null;
            } else {
              _tmpOfferText3 = _cursor.getString(_cursorIndexOfOfferText3);
            }
            final String _tmpOriginalPrice;
            if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
              _tmpOriginalPrice = null;
            } else {
              _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
            }
            final String _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            // Creates one deal per row from the thirteen column values read above.
            _item = new CoreDeals(_tmpAdvertiserLogoLargeUrl,_tmpAdvertiserLogoSmallUrl,_tmpDescription,_tmpDiscountPrice,_tmpItemImage,_tmpLinkUrl,_tmpListId,_tmpOfferText1,_tmpOfferText2,_tmpOfferText3,_tmpOriginalPrice,_tmpSortOrder,_tmpTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in the finally block, because the
          // statement serves this one run only.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters. Every field is stored and read as a plain
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
