package best.ldyt.remote.roku_tv.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import best.ldyt.remote.roku_tv.room.RokuAppDatabase

/**
 * One local key-value pair; local_key is unique, so saving a key again replaces its row.
 */
@Entity(
        tableName = RokuAppDatabase.DATA_LOCAL_TABLE_NAME,
        indices = [Index(value = ["local_key"], unique = true)]
)
data class UserLocal(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,

        @ColumnInfo(name = "local_key")
        val localKey: String,

        @ColumnInfo(name = "local_value")
        val localValue: String,

        @ColumnInfo(name = "local_time")
        val localTime: Long
)
