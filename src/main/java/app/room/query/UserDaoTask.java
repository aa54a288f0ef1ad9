/*
 * Packages one Room DAO operation as a Callable. The constructor fixes the DAO, its argument and a
 * kind code. call either runs a write through execute or reads one user_local row itself. Every
 * write follows the same order: begin a transaction, insert through the DAO's insertion adapter or
 * run its prepared delete, mark the transaction successful, and end it in finally. An exception
 * before the success mark therefore leaves the change rolled back. The read and both deletes also
 * hand back their pooled query or statement in finally.
 */
package app.room.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import best.ldyt.remote.roku_tv.room.bean.UserAddDevice;
import best.ldyt.remote.roku_tv.room.bean.UserCollect;
import best.ldyt.remote.roku_tv.room.bean.UserLocal;
import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao_Impl;
import best.ldyt.remote.roku_tv.room.dao.UserCollectDao_Impl;
import best.ldyt.remote.roku_tv.room.dao.UserLocalDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one DAO operation when called. Kinds 0 to 4 are writes done in execute and return Unit.INSTANCE,
 * and any other kind reads one UserLocal row. The types of dao and argument depend on kind and are
 * cast without checks.
 */
public final class UserDaoTask implements Callable {

    /**
     * Selects the operation. In execute, 0 inserts a UserAddDevice, 1 inserts a UserCollect, 2
     * deletes user_collect rows by collect id, 3 inserts a UserLocal, and 4 or any other value
     * deletes user_local rows by local key.
     */
    public final int kind;

    /**
     * Generated DAO implementation whose database and adapters are used. Its class must match
     * kind, because a mismatch throws ClassCastException at the cast.
     */
    public final Object dao;

    /**
     * Depending on kind, this is the entity to insert, the String key for a delete, or the
     * prepared RoomSQLiteQuery for the read.
     */
    public final Object argument;

    /**
     * Parameters arrive as dao, argument, kind, which is not the field order.
     */
    public UserDaoTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.dao = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            case 2:
                execute();
                return unit;
            case 3:
                execute();
                return unit;
            case 4:
                execute();
                return unit;
            default:
                // On the read path the query arrives already bound, and this call takes ownership
                // of it by releasing it in finally.
                RoomDatabase roomDatabase = ((UserLocalDao_Impl) this.dao).__db;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.argument;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Columns are found by name, so their order in the SELECT does not matter, but
                    // a missing column throws instead of returning -1.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "local_key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "local_value");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "local_time");
                    UserLocal userLocal = null;
                    // Only the first row becomes a UserLocal; an empty result gives null and any
                    // further rows are ignored. For example, a row with id 7, local_key "k",
                    // local_value "v" and local_time 1000 yields UserLocal(7, "k", "v", 1000).
                    if (query.moveToFirst()) {
                        userLocal = new UserLocal(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4));
                    }
                    return userLocal;
                } finally {
                    // Runs whether reading succeeded or threw, so the cursor is closed and the
                    // query returned to Room's pool on every path.
                    query.close();
                    roomSQLiteQuery.release();
                }
        }
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object argument = this.argument;
        Object dao = this.dao;
        switch (kind) {
            case 0:
                UserAddDeviceDao_Impl userAddDeviceDao_Impl = (UserAddDeviceDao_Impl) dao;
                // beginTransaction sits before the try so endTransaction only runs for a
                // transaction that actually began. If insert throws, setTransactionSuccessful is
                // skipped and ending the transaction rolls the insert back.
                userAddDeviceDao_Impl.__db.beginTransaction();
                try {
                    ((UserAddDeviceDao_Impl) dao).__insertionAdapterOfUserAddDevice.insert((UserAddDevice) argument);
                    ((UserAddDeviceDao_Impl) dao).__db.setTransactionSuccessful();
                    return unit;
                } finally {
                    userAddDeviceDao_Impl.__db.endTransaction();
                }
            case 1:
                UserCollectDao_Impl userCollectDao_Impl = (UserCollectDao_Impl) dao;
                userCollectDao_Impl.__db.beginTransaction();
                try {
                    ((UserCollectDao_Impl) dao).__insertionAdapterOfUserCollect.insert((UserCollect) argument);
                    ((UserCollectDao_Impl) dao).__db.setTransactionSuccessful();
                    return unit;
                } finally {
                    userCollectDao_Impl.__db.endTransaction();
                }
            case 2:
                UserCollectDao_Impl userCollectDao_Impl2 = (UserCollectDao_Impl) dao;
                // The shared delete statement is acquired and bound before the transaction starts.
                // The outer finally hands it back even if the transaction fails.
                SupportSQLiteStatement acquire = userCollectDao_Impl2.__preparedStmtOfDeleteByCollectId.acquire();
                acquire.bindString(1, (String) argument);
                try {
                    ((UserCollectDao_Impl) dao).__db.beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so deleting nothing still ends
                        // successfully with Unit.
                        acquire.executeUpdateDelete();
                        ((UserCollectDao_Impl) dao).__db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((UserCollectDao_Impl) dao).__db.endTransaction();
                    }
                } finally {
                    userCollectDao_Impl2.__preparedStmtOfDeleteByCollectId.release(acquire);
                }
            case 3:
                UserLocalDao_Impl userLocalDao_Impl = (UserLocalDao_Impl) dao;
                userLocalDao_Impl.__db.beginTransaction();
                try {
                    ((UserLocalDao_Impl) dao).__insertionAdapterOfUserLocal.insert((UserLocal) argument);
                    ((UserLocalDao_Impl) dao).__db.setTransactionSuccessful();
                    return unit;
                } finally {
                    userLocalDao_Impl.__db.endTransaction();
                }
            // Handles kind 4 and any value not matched above, such as 5 or -1, as a delete by
            // local key.
            default:
                UserLocalDao_Impl userLocalDao_Impl2 = (UserLocalDao_Impl) dao;
                SupportSQLiteStatement acquire2 = userLocalDao_Impl2.__preparedStmtOfDeleteByLocalKey.acquire();
                acquire2.bindString(1, (String) argument);
                try {
                    ((UserLocalDao_Impl) dao).__db.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((UserLocalDao_Impl) dao).__db.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((UserLocalDao_Impl) dao).__db.endTransaction();
                    }
                } finally {
                    userLocalDao_Impl2.__preparedStmtOfDeleteByLocalKey.release(acquire2);
                }
        }
    }
}
