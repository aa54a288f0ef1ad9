package best.ldyt.remote.roku_tv.room.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import best.ldyt.remote.roku_tv.room.RokuAppDatabase

/**
 * collect_id is unique within each collect_type: a channel can be both a favourite and the added
 * channel.
 */
@Entity(
        tableName = RokuAppDatabase.DATA_BASE_TABLE_NAME,
        indices = [Index(value = ["collect_id", "collect_type"], unique = true)]
)
/**
 * The type defaults to TYPE_COLLECT_CHANNEL. collectInfo is the only nullable column.
 */
data class UserCollect(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,

        @ColumnInfo(name = "collect_type")
        val type: String = TYPE_COLLECT_CHANNEL,

        @ColumnInfo(name = "collect_name")
        val collectName: String,

        @ColumnInfo(name = "collect_id")
        val collectId: String,

        @ColumnInfo(name = "collect_info")
        val collectInfo: String?
) {
    /** A row of the favourites (collect_channel), as the channel list marks them. */
    val selected: Boolean get() = type == TYPE_COLLECT_CHANNEL

    companion object {
        const val TYPE_COLLECT_CHANNEL = "collect_channel"
        const val TYPE_ROKU_CHANNEL_ADD = "roku_channel_add"
    }
}
