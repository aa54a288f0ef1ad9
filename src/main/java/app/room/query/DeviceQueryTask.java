/*
 * Runs a caller-supplied Room query on a device DAO's database and turns each row into a
 * UserAddDevice built from seven columns, returned as a list. Both kind branches call the same
 * mapper, and the query is released after its single run.
 */
package app.room.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import best.ldyt.remote.roku_tv.room.bean.UserAddDevice;
import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceQueryTask implements Callable {
    public final int kind;

    public final UserAddDeviceDao_Impl dao;
    public final RoomSQLiteQuery query;

    public DeviceQueryTask(UserAddDeviceDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return queryDevices();
            }
            default: {
                return queryDevices();
            }
        }
    }

    public final ArrayList queryDevices() {
        // Reads the live cursor, with no copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        ArrayList list;
        try {
            // All seven indexes are resolved by name before iterating, so the query must select
            // these columns under these names or getColumnIndexOrThrow fails.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_uuid");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "device_address");
            // The device_type column fills _tmpDeviceHtype, which is passed fifth to the
            // constructor.
            int _cursorIndexOfDeviceHtype = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "device_status");
            int _cursorIndexOfDeviceCnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "device_add_time");
            list = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id and device_add_time are read as longs and the other five as strings with no
                // NULL check. The order of these values must match the UserAddDevice constructor
                // arguments.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
                String _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                String _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
                String _tmpDeviceHtype = _cursor.getString(_cursorIndexOfDeviceHtype);
                String _tmpDeviceStatus = _cursor.getString(_cursorIndexOfDeviceStatus);
                long _tmpDeviceCnTime = _cursor.getLong(_cursorIndexOfDeviceCnTime);
                UserAddDevice _item = new UserAddDevice(_tmpId, _tmpDeviceUuid, _tmpDeviceName, _tmpDeviceAddress, _tmpDeviceHtype, _tmpDeviceStatus, _tmpDeviceCnTime);
                list.add(_item);
            }
        } finally {
            // The cursor is closed and the query is returned to Room's pool whether or not mapping
            // succeeded.
            _cursor.close();
            query.release();
        }
        return list;
    }
}
