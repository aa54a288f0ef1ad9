/*
 * The Room entity for a device the user added, stored in user_device. A unique index allows one
 * row per device_uuid, and an id left at 0 is replaced by a database-generated key on insert.
 */
package best.ldyt.remote.roku_tv.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import best.ldyt.remote.roku_tv.room.RokuAppDatabase

@Entity(
        tableName = RokuAppDatabase.DATA_DEVICE_TABLE_NAME,
        indices = [Index(value = ["device_uuid"], unique = true)]
)
data class UserAddDevice(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,

        @ColumnInfo(name = "device_uuid")
        val deviceUuid: String,

        @ColumnInfo(name = "device_name")
        val deviceName: String,

        @ColumnInfo(name = "device_address")
        val deviceAddress: String,

        @ColumnInfo(name = "device_type")
        val deviceType: String,

        @ColumnInfo(name = "device_status")
        val deviceStatus: String,

        @ColumnInfo(name = "device_add_time")
        val deviceAddTime: Long
    ) {
    /**
     * String constants for the device kind. device_type is free text, so nothing in the schema
     * forces deviceType to be one of these values.
     */
    companion object {
        const val ROKU_DEVICE = "roku"
        const val LG_DEVICE = "lge"
        const val FIRE_DEVICE = "fire"
    }
}
