package remote

import app.remote.RokuCastManager
import app.roku.MediaItem2
import best.ldyt.remote.roku_tv.bean.MediaItem

/** Builds the cast request item for a media item; see RokuCastManager.createMediaInfo. */
object CastMediaFactory {
    fun createMediaInfo(item: MediaItem, defaultCodec: String?, host: String): MediaItem2 =
        RokuCastManager.createMediaInfo(item, defaultCodec, host)
}
