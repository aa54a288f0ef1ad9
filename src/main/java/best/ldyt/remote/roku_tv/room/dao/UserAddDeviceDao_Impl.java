/*
 * Implements UserAddDeviceDao by passing each call to CoroutinesRoom.execute, with true for the
 * writes so they run inside a transaction, and false plus a cancellation signal for the two reads.
 * The work itself is done by task objects from app.room.query, each built with this DAO and a
 * trailing integer; the same task and statement classes are built with other integers in the other
 * DAO implementations.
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

import app.room.query.DeviceQueryTask;
import app.room.query.LocalDeleteStatement;
import app.room.query.NetworkRouteTask;
import app.room.query.UserDaoTask;
import app.room.query.UserEntityInsertAdapter;

import best.ldyt.remote.roku_tv.room.bean.UserAddDevice;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;

public final class UserAddDeviceDao_Impl implements UserAddDeviceDao {
    /**
     * Public and final, set once in the constructor; the tasks receive this DAO rather than these
     * fields.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<UserAddDevice> __insertionAdapterOfUserAddDevice;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserAddDeviceDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The adapter and delete statement are built once per DAO and reused; a
        // SharedSQLiteStatement compiles its SQL on first use and reuses the compiled statement
        // afterwards.
        this.__insertionAdapterOfUserAddDevice = new UserEntityInsertAdapter(this, __db, 0);
        // LocalDeleteStatement is built with 2 here, while UserLocalDao_Impl builds it with 0 and
        // 1.
        this.__preparedStmtOfDeleteAll = new LocalDeleteStatement(this, __db,2);
    }

    @Override
    public Object insert(final UserAddDevice user, final Continuation $completion) {
        // true makes execute wrap the task in a transaction; the returned Object is either the
        // result or the coroutine suspension marker.
        return CoroutinesRoom.execute(__db, true, new UserDaoTask(this, user, 0), $completion);
    }

    @Override
    public Object deleteAll(final Continuation $completion) {
        // deleteAll goes through NetworkRouteTask with 0; UserLocalDao_Impl uses the same class
        // with 1.
        return CoroutinesRoom.execute(__db, true, new NetworkRouteTask(this, 0), $completion);
    }

    @Override
    public Object getAddDeviceList(final Continuation $completion) {
        final String _sql = "SELECT * FROM user_device";
        // acquire takes the number of bind arguments, zero because this SQL has no placeholders;
        // the text repeats the interface annotation and must stay equal to it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets execute cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DeviceQueryTask(this, _statement,1), $completion);
    }

    @Override
    public Object getAddRokuDeviceList(final Continuation $completion) {
        final String _sql = "SELECT * FROM user_device WHERE device_type = \"roku\"";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Differs from getAddDeviceList only in the WHERE filter and in giving DeviceQueryTask 0
        // instead of 1.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DeviceQueryTask(this, _statement, 0), $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // RokuAppDatabase_Impl puts this empty list into its converter map for UserAddDeviceDao.
        return Collections.emptyList();
    }
}
