/*
 * Runs a caller-supplied Room query against a user-collect DAO's database and maps every cursor
 * row to a UserCollect, returning them as a list. Every kind takes the same path. The query is
 * released after one run, so each task instance serves a single call.
 */
package app.room.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import best.ldyt.remote.roku_tv.room.bean.UserCollect;
import best.ldyt.remote.roku_tv.room.dao.UserCollectDao_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectQueryTask implements Callable {
    public final int kind;

    public final UserCollectDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CollectQueryTask(UserCollectDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return queryCollects();
            }
            case 1: {
                return queryCollects();
            }
            default: {
                return queryCollects();
            }
        }
    }

    public final ArrayList queryCollects() {
        // The cursor is read directly, with no copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        ArrayList list;
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any row is read, so the query must select these names.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_type");
            int _cursorIndexOfCollectName = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_name");
            int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_id");
            int _cursorIndexOfCollectInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_info");
            // Capacity comes from the row count, so an empty result gives an empty list rather
            // than null.
            list = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpCollectType = _cursor.getString(_cursorIndexOfCollectType);
                String _tmpCollectName = _cursor.getString(_cursorIndexOfCollectName);
                String _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
                String _tmpCollectInfo;
                // collect_info is the only column tested for NULL here, and a NULL there becomes a
                // null field.
                if (_cursor.isNull(_cursorIndexOfCollectInfo)) {
                    _tmpCollectInfo = null;
                } else {
                    _tmpCollectInfo = _cursor.getString(_cursorIndexOfCollectInfo);
                }
                UserCollect _item = new UserCollect(_tmpId, _tmpCollectType, _tmpCollectName, _tmpCollectId, _tmpCollectInfo);
                list.add(_item);
            }
        } finally {
            // Closing the cursor and releasing the query both run even when mapping throws.
            _cursor.close();
            query.release();
        }
        return list;
    }
}
