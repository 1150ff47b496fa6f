/*
 * Implements ValnoraDao over the tb_valnora table with Room. The constructor builds one insertion
 * adapter, two deletion-or-update adapters and two shared DELETE statements, all tied to one
 * RoomDatabase. Every write goes through CoroutinesRoom.execute with the transaction flag set and
 * wraps its work in beginTransaction, setTransactionSuccessful and endTransaction. Reads run
 * without that flag and with a cancellation signal. Single-entity update and delete are delegated
 * to UpdateEntityCallable and DeleteEntityCallable, which reach the private fields through the
 * static accessors here. Reads map each cursor row to a ValnoraEntity, and the guest and latest
 * queries split rows on whether username equals 'guest'.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ValnoraDao_Impl implements ValnoraDao {
  // This database owns every adapter and statement below and runs all transactions; callables in
  // this package reach it through getDatabase.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ValnoraEntity> __insertionAdapterOfValnoraEntity;

  private final EntityDeletionOrUpdateAdapter<ValnoraEntity> __deletionAdapterOfValnoraEntity;

  private final EntityDeletionOrUpdateAdapter<ValnoraEntity> __updateAdapterOfValnoraEntity;

  // Compiled once and reused. acquire hands the statement out, and release must give it back,
  // which deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExceptGuest;

  public ValnoraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the eight columns in the order of the INSERT column list, writing NULL for any string
    // field that is null.
    this.__insertionAdapterOfValnoraEntity = new EntityInsertionAdapter<ValnoraEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit id while any other id is written as given. OR REPLACE makes a row that
        // conflicts on a unique column be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `tb_valnora` (`id`,`accountCode`,`url`,`username`,`transaction`,`device`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValnoraEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccountCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountCode());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // The username column is filled from getUserName. It is the column that the guest,
        // non-guest and by-name queries filter on.
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getTransaction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransaction());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDevice());
        }
        stmt.bindLong(7, value.getCreatedAt());
        stmt.bindLong(8, value.getModifiedAt());
      }
    };
    // Only the id is bound, so deleting needs an entity carrying its stored id; its other fields
    // play no part.
    this.__deletionAdapterOfValnoraEntity = new EntityDeletionOrUpdateAdapter<ValnoraEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_valnora` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValnoraEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfValnoraEntity = new EntityDeletionOrUpdateAdapter<ValnoraEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id, and the WHERE clause matches that same id, so an update never
        // moves a row to another key. An id with no row updates nothing.
        return "UPDATE OR REPLACE `tb_valnora` SET `id` = ?,`accountCode` = ?,`url` = ?,`username` = ?,`transaction` = ?,`device` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValnoraEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccountCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountCode());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getTransaction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransaction());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDevice());
        }
        stmt.bindLong(7, value.getCreatedAt());
        stmt.bindLong(8, value.getModifiedAt());
        // The ninth parameter is the WHERE id, bound from the same getter as the first, so both
        // placeholders always hold equal values.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_valnora";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExceptGuest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For rows whose username is NULL, username != 'guest' evaluates to NULL rather than true,
        // so those rows are kept along with the guest rows.
        final String _query = "DELETE FROM tb_valnora where username != 'guest'";
        return _query;
      }
    };
  }

  // These static accessors give the package-level callable classes access to this instance's
  // private database, adapters and statements.
  public static RoomDatabase getDatabase(ValnoraDao_Impl impl) {
    return impl.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapter(ValnoraDao_Impl impl) {
    return impl.__insertionAdapterOfValnoraEntity;
  }

  public static EntityDeletionOrUpdateAdapter getDeletionAdapter(ValnoraDao_Impl impl) {
    return impl.__deletionAdapterOfValnoraEntity;
  }

  public static EntityDeletionOrUpdateAdapter getUpdateAdapter(ValnoraDao_Impl impl) {
    return impl.__updateAdapterOfValnoraEntity;
  }

  public static SharedSQLiteStatement getDeleteAllStatement(ValnoraDao_Impl impl) {
    return impl.__preparedStmtOfDeleteAll;
  }

  public static SharedSQLiteStatement getDeleteAllExceptGuestStatement(ValnoraDao_Impl impl) {
    return impl.__preparedStmtOfDeleteAllExceptGuest;
  }

  @Override
  public Object insert(ValnoraEntity entity, Continuation<? super Long> continuation) {
    // Passing true runs the callable on Room's transaction path. The result is either the Long row
    // id or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite row id of the inserted or replacing row.
          long _result = __insertionAdapterOfValnoraEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(ValnoraEntity entity, Continuation<? super Unit> continuation) {
    // The fields must be set before execute, because the callable reads them only later, when the
    // coroutine runs it.
    final UpdateEntityCallable _callable = new UpdateEntityCallable();
    _callable.dao = this;
    _callable.entity = entity;
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  @Override
  public Object delete(ValnoraEntity entity, Continuation<? super Unit> continuation) {
    final DeleteEntityCallable _callable = new DeleteEntityCallable();
    _callable.dao = this;
    _callable.entity = entity;
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    // Empties tb_valnora completely, guest rows included.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so even a failed delete returns it to the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteNonGuest(Continuation<? super Unit> continuation) {
    // Same flow as deleteAll, but with the statement that keeps guest rows and rows with a NULL
    // username.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExceptGuest.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllExceptGuest.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stamps modifiedAt with the current time in milliseconds, then stores the entity through
  // insert, so a stored row with the same id is replaced. createdAt keeps whatever the caller set,
  // and the row id from insert is dropped.
  public Object saveUpdated(ValnoraEntity entity, Continuation<? super Unit> continuation) {
    entity.setModifiedAt(System.currentTimeMillis());
    // The raw cast lets a Continuation for Unit be passed where insert expects one for Long.
    Object result = insert(entity, (Continuation) continuation);
    // A suspended insert passes the marker on; a finished one completes with Unit
    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
  }

  public Object saveNew(ValnoraEntity entity, Continuation<? super Unit> continuation) {
    // createdAt and modifiedAt come from two separate clock reads, so they can differ by a
    // millisecond or more. The caller's entity object is changed before the insert.
    entity.setCreatedAt(System.currentTimeMillis());
    entity.setModifiedAt(System.currentTimeMillis());
    Object result = insert(entity, (Continuation) continuation);
    // A suspended insert passes the marker on; a finished one completes with Unit
    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
  }

  @Override
  public Object getByUserName(String userName,
      Continuation<? super List<ValnoraEntity>> continuation) {
    // In SQL, username = ? never matches NULL, so a null userName binds NULL and yields an empty
    // list.
    final String _sql = "SELECT * FROM tb_valnora where username = ?";
    // The statement is taken from Room's pool with room for one argument, and the callable
    // releases it in finally once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false keeps this read off the transaction path. The cancellation signal is handed to
    // Room along with the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ValnoraEntity>>() {
      @Override
      public List<ValnoraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name. A missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          // An empty result gives an empty list, never null.
          final List<ValnoraEntity> _result = new ArrayList<ValnoraEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ValnoraEntity _item;
            final int _tmpId;
            // id is read as an int, and created_at and modified_at as longs, matching the
            // ValnoraEntity constructor's parameter types.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccountCode;
            if (_cursor.isNull(_cursorIndexOfAccountCode)) {
              _tmpAccountCode = null;
            } else {
              _tmpAccountCode = _cursor.getString(_cursorIndexOfAccountCode);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpTransaction;
            if (_cursor.isNull(_cursorIndexOfTransaction)) {
              _tmpTransaction = null;
            } else {
              _tmpTransaction = _cursor.getString(_cursorIndexOfTransaction);
            }
            final String _tmpDevice;
            if (_cursor.isNull(_cursorIndexOfDevice)) {
              _tmpDevice = null;
            } else {
              _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item = new ValnoraEntity(_tmpId,_tmpAccountCode,_tmpUrl,_tmpUserName,_tmpTransaction,_tmpDevice,_tmpCreatedAt,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the statement are freed even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getGuestEntries(
      Continuation<? super List<ValnoraEntity>> continuation) {
    // Columns are aliased in a fixed order, which lets the mapping below read them by position 0
    // to 7 without looking up names.
    final String _sql = "SELECT `tb_valnora`.`id` AS `id`, `tb_valnora`.`accountCode` AS `accountCode`, `tb_valnora`.`url` AS `url`, `tb_valnora`.`username` AS `username`, `tb_valnora`.`transaction` AS `transaction`, `tb_valnora`.`device` AS `device`, `tb_valnora`.`created_at` AS `created_at`, `tb_valnora`.`modified_at` AS `modified_at` FROM tb_valnora where username = 'guest'";
    // The statement takes zero arguments because the value 'guest' is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ValnoraEntity>>() {
      @Override
      public List<ValnoraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no guest rows the result is an empty list.
          final List<ValnoraEntity> _result = new ArrayList<ValnoraEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ValnoraEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpAccountCode;
            if (_cursor.isNull(1)) {
              _tmpAccountCode = null;
            } else {
              _tmpAccountCode = _cursor.getString(1);
            }
            final String _tmpUrl;
            if (_cursor.isNull(2)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(2);
            }
            final String _tmpUserName;
            if (_cursor.isNull(3)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(3);
            }
            final String _tmpTransaction;
            if (_cursor.isNull(4)) {
              _tmpTransaction = null;
            } else {
              _tmpTransaction = _cursor.getString(4);
            }
            final String _tmpDevice;
            if (_cursor.isNull(5)) {
              _tmpDevice = null;
            } else {
              _tmpDevice = _cursor.getString(5);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(6);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(7);
            _item = new ValnoraEntity(_tmpId,_tmpAccountCode,_tmpUrl,_tmpUserName,_tmpTransaction,_tmpDevice,_tmpCreatedAt,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatest(Continuation<? super ValnoraEntity> continuation) {
    // Picks the non-guest row with the largest modified_at. Rows with a NULL username are excluded
    // as well, and a tie on modified_at leaves the choice to SQLite.
    final String _sql = "SELECT `tb_valnora`.`id` AS `id`, `tb_valnora`.`accountCode` AS `accountCode`, `tb_valnora`.`url` AS `url`, `tb_valnora`.`username` AS `username`, `tb_valnora`.`transaction` AS `transaction`, `tb_valnora`.`device` AS `device`, `tb_valnora`.`created_at` AS `created_at`, `tb_valnora`.`modified_at` AS `modified_at` FROM tb_valnora where username != 'guest' order by modified_at DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ValnoraEntity>() {
      @Override
      public ValnoraEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ValnoraEntity _result;
          // moveToFirst returns false on an empty result, so when no non-guest row exists the
          // suspend result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpAccountCode;
            if (_cursor.isNull(1)) {
              _tmpAccountCode = null;
            } else {
              _tmpAccountCode = _cursor.getString(1);
            }
            final String _tmpUrl;
            if (_cursor.isNull(2)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(2);
            }
            final String _tmpUserName;
            if (_cursor.isNull(3)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(3);
            }
            final String _tmpTransaction;
            if (_cursor.isNull(4)) {
              _tmpTransaction = null;
            } else {
              _tmpTransaction = _cursor.getString(4);
            }
            final String _tmpDevice;
            if (_cursor.isNull(5)) {
              _tmpDevice = null;
            } else {
              _tmpDevice = _cursor.getString(5);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(6);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(7);
            _result = new ValnoraEntity(_tmpId,_tmpAccountCode,_tmpUrl,_tmpUserName,_tmpTransaction,_tmpDevice,_tmpCreatedAt,_tmpModifiedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the statement are freed whether or not a row was found or mapping
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
