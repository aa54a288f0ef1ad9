/*
 * Tells Room how to insert one of three entity types, picked by kind: 0 a UserAddDevice into
 * user_device, 1 a UserCollect into user_collect, anything else a UserLocal into user_local.
 * createQuery gives the INSERT OR REPLACE text and bind fills its placeholders in the same column
 * order, so the two switches must change together.
 */
package app.room.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import best.ldyt.remote.roku_tv.room.bean.UserAddDevice;
import best.ldyt.remote.roku_tv.room.bean.UserCollect;
import best.ldyt.remote.roku_tv.room.bean.UserLocal;

public final class UserEntityInsertAdapter extends EntityInsertionAdapter {

    public final int kind;

    public final Object source;

    public UserEntityInsertAdapter(Object obj, RoomDatabase db, int i) {
        super(db);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (kind) {
            case 0: {
                UserAddDevice value = (UserAddDevice) obj;
                // Placeholder 1 always gets the raw id. The SQL's nullif(?, 0) turns 0 into NULL,
                // which for an integer primary key lets SQLite pick a new id, while a nonzero id
                // replaces the row with that id.
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getDeviceUuid());
                statement.bindString(3, value.getDeviceName());
                statement.bindString(4, value.getDeviceAddress());
                statement.bindString(5, value.getDeviceType());
                statement.bindString(6, value.getDeviceStatus());
                statement.bindLong(7, value.getDeviceAddTime());
                return;
            }
            case 1: {
                UserCollect value = (UserCollect) obj;
                statement.bindLong(1, value.getId());
                // getType fills the collect_type column.
                statement.bindString(2, value.getType());
                statement.bindString(3, value.getCollectName());
                statement.bindString(4, value.getCollectId());
                // collect_info is the only value here that may be null, so it alone gets bindNull;
                // every other string goes straight to bindString.
                if (value.getCollectInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCollectInfo());
                }
                return;
            }
            default: {
                UserLocal value = (UserLocal) obj;
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getLocalKey());
                statement.bindString(3, value.getLocalValue());
                statement.bindLong(4, value.getLocalTime());
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `user_device` (`id`,`device_uuid`,`device_name`,`device_address`,`device_type`,`device_status`,`device_add_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `user_collect` (`id`,`collect_type`,`collect_name`,`collect_id`,`collect_info`) VALUES (nullif(?, 0),?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `user_local` (`id`,`local_key`,`local_value`,`local_time`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
