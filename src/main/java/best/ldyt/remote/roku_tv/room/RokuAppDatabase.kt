/*
 * The Room database with three tables: collected channels, local key-value entries and devices the
 * user added, with one DAO per table. The schema is at version 3. MIGRATION_1_2 creates user_local
 * and user_device, and MIGRATION_2_3 widens the unique index on user_collect from collect_id alone
 * to collect_id plus collect_type. The table names are shared constants, so the migration SQL and
 * the @Entity annotations always name the same tables. INSTANCE is a volatile slot for one shared
 * database, starting as null.
 */
package best.ldyt.remote.roku_tv.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import best.ldyt.remote.roku_tv.room.bean.UserAddDevice
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import best.ldyt.remote.roku_tv.room.bean.UserLocal
import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao
import best.ldyt.remote.roku_tv.room.dao.UserCollectDao
import best.ldyt.remote.roku_tv.room.dao.UserLocalDao

/**
 * With exportSchema false, Room writes no schema files, so migrations cannot be tested against
 * exported schemas.
 */
@Database(entities = [UserCollect::class, UserLocal::class, UserAddDevice::class], version = RokuAppDatabase.DATA_BASE_VERSION, exportSchema = false)
abstract class RokuAppDatabase : RoomDatabase() {

    abstract fun userCollectDao(): UserCollectDao
    abstract fun userLocalDao(): UserLocalDao
    abstract fun userAddDeviceDao(): UserAddDeviceDao

    companion object {
        private const val DATA_BASE_NAME = "roku_app_database"
        const val DATA_BASE_TABLE_NAME = "user_collect"
        const val DATA_LOCAL_TABLE_NAME = "user_local"
        const val DATA_DEVICE_TABLE_NAME = "user_device"
        /**
         * Raising this needs a matching Migration. MIGRATION_2_3 is the last one, and it ends at
         * 3.
         */
        const val DATA_BASE_VERSION: Int = 3

        @JvmField
        @Volatile
        var INSTANCE: RokuAppDatabase? = null

        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // This SQL must match UserLocal and UserAddDevice exactly, including NOT NULL, the
            // autoincrement key and the index names. Otherwise Room's check on open rejects the
            // migrated schema.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 创建 user_local 表
                db.execSQL(
                    "CREATE TABLE $DATA_LOCAL_TABLE_NAME (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "local_key TEXT NOT NULL, " +
                        "local_value TEXT NOT NULL, " +
                        "local_time INTEGER NOT NULL)"
                )

                // 为 local_key 创建唯一索引
                db.execSQL("CREATE UNIQUE INDEX index_${DATA_LOCAL_TABLE_NAME}_local_key ON $DATA_LOCAL_TABLE_NAME (local_key)")

                // 创建 user_device 表
                db.execSQL(
                    "CREATE TABLE $DATA_DEVICE_TABLE_NAME (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "device_uuid TEXT NOT NULL, " +
                        "device_name TEXT NOT NULL, " +
                        "device_address TEXT NOT NULL, " +
                        "device_type TEXT NOT NULL, " +
                        "device_status TEXT NOT NULL, " +
                        "device_add_time INTEGER NOT NULL)"
                )

                // 为 device_uuid 创建唯一索引
                db.execSQL("CREATE UNIQUE INDEX index_${DATA_DEVICE_TABLE_NAME}_device_uuid ON $DATA_DEVICE_TABLE_NAME (device_uuid)")
            }
        }

        /**
         * collect_id becomes unique per collect_type, so a favourite and the added channel can
         * share it.
         */
        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The old single-column index must go first. While it exists, a favourite and the
                // added channel sharing a collect_id would still clash.
                db.execSQL("DROP INDEX index_${DATA_BASE_TABLE_NAME}_collect_id")
                // The name follows Room's index_table_column_column pattern so that it matches the
                // index UserCollect declares. Creation fails if existing rows already repeat a
                // (collect_id, collect_type) pair.
                db.execSQL("CREATE UNIQUE INDEX index_${DATA_BASE_TABLE_NAME}_collect_id_collect_type ON $DATA_BASE_TABLE_NAME (collect_id, collect_type)")
            }
        }
    }
}
