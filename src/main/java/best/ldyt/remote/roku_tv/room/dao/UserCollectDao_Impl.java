/*
 * Implements UserCollectDao by passing each call to CoroutinesRoom.execute: the four writes run
 * inside a transaction, the three reads outside one with a cancellation signal. insert and
 * deleteByCollectId share UserDaoTask with the other DAOs, the two bulk deletes use
 * CollectDeleteTask, and the reads use CollectQueryTask, each instance told apart by a trailing
 * integer.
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

import app.room.query.CollectDeleteStatement;
import app.room.query.CollectDeleteTask;
import app.room.query.CollectQueryTask;
import app.room.query.UserDaoTask;
import app.room.query.UserEntityInsertAdapter;

import best.ldyt.remote.roku_tv.room.bean.UserCollect;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;

public final class UserCollectDao_Impl implements UserCollectDao {
    /**
     * Public and final, set once in the constructor.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<UserCollect> __insertionAdapterOfUserCollect;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByCollectId;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAddChannel;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserCollectDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // UserEntityInsertAdapter is built with 1 here; UserAddDeviceDao_Impl passes 0 and
        // UserLocalDao_Impl 2.
        this.__insertionAdapterOfUserCollect = new UserEntityInsertAdapter(this, __db, 1);
        // Unlike LocalDeleteStatement, CollectDeleteStatement receives only the database and not
        // this DAO; the three instances differ only in the integer 0, 1 or 2.
        this.__preparedStmtOfDeleteByCollectId = new CollectDeleteStatement(__db,0);
        this.__preparedStmtOfDeleteAddChannel = new CollectDeleteStatement(__db, 1);
        this.__preparedStmtOfDeleteAll = new CollectDeleteStatement(__db, 2);
    }

    @Override
    public Object insert(final UserCollect user, final Continuation $completion) {
        // true runs the insert inside a transaction.
        return CoroutinesRoom.execute(__db, true, new UserDaoTask(this, user, 1), $completion);
    }

    @Override
    public Object deleteByCollectId(final String collectId, final Continuation $completion) {
        // collectId goes to the task as is; nothing is bound here, whereas getValueByLocalKey in
        // UserLocalDao_Impl binds its key before calling execute.
        return CoroutinesRoom.execute(__db, true, new UserDaoTask(this, collectId, 2), $completion);
    }

    @Override
    public Object deleteAll(final Continuation $completion) {
        // The bulk delete uses CollectDeleteTask with 1; deleteAddChannel uses the same class with
        // 0.
        return CoroutinesRoom.execute(__db, true, new CollectDeleteTask(this,1), $completion);
    }

    @Override
    public Object getAllUsers(final Continuation $completion) {
        final String _sql = "SELECT * FROM user_collect WHERE collect_type = \"collect_channel\"";
        // Zero bind arguments since the SQL has no placeholders; the text repeats the interface
        // annotation and must stay equal to it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // CollectQueryTask gets 2 here, 0 for getAllUsersByDESC and 1 for getAddChannel.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CollectQueryTask(this, _statement, 2), $completion);
    }

    @Override
    public Object getAllUsersByDESC(final Continuation $completion) {
        final String _sql = "SELECT * FROM user_collect WHERE collect_type = \"collect_channel\" ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The only query in this DAO with an ORDER BY.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CollectQueryTask(this, _statement, 0), $completion);
    }

    @Override
    public Object getAddChannel(final Continuation $completion) {
        final String _sql = "SELECT * FROM user_collect WHERE collect_type = \"roku_channel_add\"";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CollectQueryTask(this, _statement, 1), $completion);
    }

    @Override
    public Object deleteAddChannel(final Continuation $completion) {
        // Runs in a transaction like the other writes.
        return CoroutinesRoom.execute(__db, true, new CollectDeleteTask(this,0), $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // RokuAppDatabase_Impl puts this empty list into its converter map for UserCollectDao.
        return Collections.emptyList();
    }
}
