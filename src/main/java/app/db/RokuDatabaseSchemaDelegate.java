/*
 * Defines and checks the on-disk schema of a Room database with three tables, user_collect,
 * user_local and user_device, each with an autoincrement id and a unique index. Room's open helper
 * calls createAllTables for a new file, dropAllTables on a destructive migration, and
 * onValidateSchema to compare the live tables with the expected ones. The lifecycle hooks forward
 * to the callbacks registered on the database object held here. onOpen hands the connection to
 * that database before any callback runs.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import best.ldyt.remote.roku_tv.room.RokuAppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RokuDatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Supplies the registered callbacks and receives opened(db); it is final, so it is set only
     * once, at construction.
     */
    public final RokuAppDatabase_Impl database;

    public RokuDatabaseSchemaDelegate(RokuAppDatabase_Impl rokuAppDatabase_Impl) {
        // Schema version 3; Room compares this with the version stored in the file to choose
        // between creating, migrating or simply opening.
        super(3);
        this.database = rokuAppDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // collect_info is the only nullable column here; the validation map below must match these
        // types and NOT NULL flags exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_collect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collect_type` TEXT NOT NULL, `collect_name` TEXT NOT NULL, `collect_id` TEXT NOT NULL, `collect_info` TEXT)");
        // A second row with the same collect_id and collect_type is rejected; the local_key and
        // device_uuid indexes below reject a repeated key alone.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_collect_collect_id_collect_type` ON `user_collect` (`collect_id`, `collect_type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_key` TEXT NOT NULL, `local_value` TEXT NOT NULL, `local_time` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_local_local_key` ON `user_local` (`local_key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_uuid` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `device_type` TEXT NOT NULL, `device_status` TEXT NOT NULL, `device_add_time` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_device_device_uuid` ON `user_device` (`device_uuid`)");
        // Row 42 of this table holds the schema identity hash; INSERT OR REPLACE overwrites that
        // row, so repeated runs still leave a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59785367939cf80285b92cf2c76e81f3')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // The three tables are dropped first, and then the callbacks get onDestructiveMigration
        // with the same connection; room_master_table is not dropped.
        db.execSQL("DROP TABLE IF EXISTS `user_collect`");
        db.execSQL("DROP TABLE IF EXISTS `user_local`");
        db.execSQL("DROP TABLE IF EXISTS `user_device`");
        List list = this.database.callbacks();
        // A null list skips notification altogether.
        if (list == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List list = this.database.callbacks();
        if (list == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((RoomDatabase.Callback) it.next()).onCreate(db);
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        RokuAppDatabase_Impl rokuAppDatabase_Impl = this.database;
        // opened(db) runs before the callbacks, so each callback's onOpen sees a database that has
        // already taken this connection.
        rokuAppDatabase_Impl.opened(db);
        List list = rokuAppDatabase_Impl.callbacks();
        if (list == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((RoomDatabase.Callback) it.next()).onOpen(db);
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Drops any FTS sync triggers in the file before the migration steps run.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Each Column is (name, type, notNull, primaryKeyPosition, default, createdFrom); id is
        // primary key position 1, and collect_info alone has notNull false.
        HashMap hashMap = new HashMap(5);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("collect_type", new TableInfo.Column("collect_type", "TEXT", true, 0, null, 1));
        hashMap.put("collect_name", new TableInfo.Column("collect_name", "TEXT", true, 0, null, 1));
        hashMap.put("collect_id", new TableInfo.Column("collect_id", "TEXT", true, 0, null, 1));
        hashMap.put("collect_info", new TableInfo.Column("collect_info", "TEXT", false, 0, null, 1));
        HashSet collectIndices = new HashSet(1);
        collectIndices.add(new TableInfo.Index("index_user_collect_collect_id_collect_type", true, Arrays.asList(new String[]{"collect_id", "collect_type"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        // The empty set means no foreign keys are expected; TableInfo.equals compares columns,
        // foreign keys and indices with what read() finds on disk.
        TableInfo tableInfo = new TableInfo("user_collect", hashMap, new HashSet(0), collectIndices);
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "user_collect");
        // The checks run on user_collect, then user_local, then user_device; the first mismatch
        // returns its Expected/Found text, and the tables after it are not read. If collect_info
        // were NOT NULL on disk, the false flag here would differ and the result would name
        // user_collect.
        if (tableInfo.equals(read2)) {
            HashMap hashMap2 = new HashMap(4);
            hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap2.put("local_key", new TableInfo.Column("local_key", "TEXT", true, 0, null, 1));
            hashMap2.put("local_value", new TableInfo.Column("local_value", "TEXT", true, 0, null, 1));
            hashMap2.put("local_time", new TableInfo.Column("local_time", "INTEGER", true, 0, null, 1));
            HashSet localIndices = new HashSet(1);
            // A unique index on a single ascending column, matching the CREATE UNIQUE INDEX in
            // createAllTables.
            localIndices.add(new TableInfo.Index("index_user_local_local_key", true, Arrays.asList(new String[]{"local_key"}), Arrays.asList(new String[]{"ASC"})));
            TableInfo tableInfo2 = new TableInfo("user_local", hashMap2, new HashSet(0), localIndices);
            TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "user_local");
            if (tableInfo2.equals(read3)) {
                HashMap hashMap3 = new HashMap(7);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 0, null, 1));
                hashMap3.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, 1));
                hashMap3.put("device_address", new TableInfo.Column("device_address", "TEXT", true, 0, null, 1));
                hashMap3.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
                hashMap3.put("device_status", new TableInfo.Column("device_status", "TEXT", true, 0, null, 1));
                hashMap3.put("device_add_time", new TableInfo.Column("device_add_time", "INTEGER", true, 0, null, 1));
                // user_device also expects no foreign keys.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_user_device_device_uuid", true, Arrays.asList(new String[]{"device_uuid"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableInfo3 = new TableInfo("user_device", hashMap3, hashSet, hashSet2);
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "user_device");
                if (tableInfo3.equals(read4)) {
                    // Valid only when all three tables match.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "user_device(best.ldyt.remote.roku_tv.room.bean.UserAddDevice).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read4);
            }
            return new RoomOpenHelper.ValidationResult(false, "user_local(best.ldyt.remote.roku_tv.room.bean.UserLocal).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read3);
        }
        return new RoomOpenHelper.ValidationResult(false, "user_collect(best.ldyt.remote.roku_tv.room.bean.UserCollect).\n Expected:\n" + tableInfo + "\n Found:\n" + read2);
    }
}
