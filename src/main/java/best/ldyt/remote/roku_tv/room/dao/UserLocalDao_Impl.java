/*
 * Implements UserLocalDao over CoroutinesRoom.execute, with the three writes inside a transaction
 * and the key lookup outside one. getValueByLocalKey is the only read in these DAOs that takes an
 * argument, so it acquires a one-argument query and binds the key before handing the statement to
 * its task.
 */
package best.ldyt.remote.roku_tv.room.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import app.room.query.LocalDeleteStatement;
import app.room.query.NetworkRouteTask;
import app.room.query.UserDaoTask;
import app.room.query.UserEntityInsertAdapter;

import best.ldyt.remote.roku_tv.room.bean.UserLocal;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;

public final class UserLocalDao_Impl implements UserLocalDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<UserLocal> __insertionAdapterOfUserLocal;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByLocalKey;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserLocalDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserLocal = new UserEntityInsertAdapter(this, __db, 2);
        // LocalDeleteStatement is built with 0 and 1 here; UserAddDeviceDao_Impl builds a third
        // one with 2.
        this.__preparedStmtOfDeleteByLocalKey = new LocalDeleteStatement(this, __db,0);
        this.__preparedStmtOfDeleteAll = new LocalDeleteStatement(this, __db,1);
    }

    @Override
    public Object insert(final UserLocal user, final Continuation $completion) {
        // insert and deleteByLocalKey share UserDaoTask with 3 and 4; the key for the delete is
        // passed to the task unbound.
        return CoroutinesRoom.execute(__db, true, new UserDaoTask(this, user, 3), $completion);
    }

    @Override
    public Object deleteByLocalKey(final String localKey, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new UserDaoTask(this, localKey, 4), $completion);
    }

    @Override
    public Object deleteAll(final Continuation $completion) {
        // NetworkRouteTask with 1; UserAddDeviceDao_Impl uses the same class with 0 for its own
        // deleteAll.
        return CoroutinesRoom.execute(__db, true, new NetworkRouteTask(this, 1), $completion);
    }

    @Override
    public Object getValueByLocalKey(final String localKey, final Continuation $completion) {
        // The annotation's :localKey becomes ?, so the text must keep exactly one placeholder to
        // match the argument count of 1 given to acquire.
        final String _sql = "SELECT * FROM user_local WHERE local_key = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind indexes start at 1, so the only argument goes to index 1; a key such as
        // volume is matched as WHERE local_key = 'volume' without altering the SQL text.
        int _argIndex = 1;
        _statement.bindString(_argIndex, localKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The bound statement goes to UserDaoTask with 5, the same task class the two writes use.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new UserDaoTask(this, _statement, 5), $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // RokuAppDatabase_Impl puts this empty list into its converter map for UserLocalDao.
        return Collections.emptyList();
    }
}
