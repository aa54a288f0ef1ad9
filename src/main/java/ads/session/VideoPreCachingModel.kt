/*
 * Precaching limits: a byte cap, units per time window with separate cellular count and window, a
 * time-to-live, a buffer size and the player.
 */
package ads.session

data class VideoPreCachingModel(
    val maxBytes: Long,
    val maxUnitsPerTimeWindow: Int,
    val maxUnitsPerTimeWindowCellular: Int,
    val timeWindow: Long,
    val timeWindowCellular: Long,
    val ttl: Long,
    val bufferSize: Int,
    val videoPlayer: VideoPlayer,
)
