package ads.session

import android.content.Context

// Types of the ad session package that its files name but that are not in the tree.

/** Shared default instance handed out by the default supplier. */
class DefaultProvider {
    companion object {
        val instance = DefaultProvider()
    }
}

/** State of one ad session. */
class SessionState

/** Holds the state of the ad sessions. */
class SessionStateHolder

/** Tracker bound to a context. */
class ContextTracker(val context: Context)

/** Connection type as coded by OpenRTB. */
enum class OpenRTBConnectionType(val value: Int) {
    UNKNOWN(0),
    ETHERNET(1),
    WIFI(2),
    CELLULAR_UNKNOWN(3),
    CELLULAR_2G(4),
    CELLULAR_3G(5),
    CELLULAR_4G(6),
    CELLULAR_5G(7),
}

/** Player used for pre-cached videos. */
enum class VideoPlayer {
    MEDIA_PLAYER,
    EXO_PLAYER,
}

/** Banner part of an ad request. */
class BannerData

/** Custom parameters of an ad unit. */
class CustomParams

/** Observes a media view, polling its position every pollIntervalMs. */
interface MediaViewObserver {
    val pollIntervalMs: Long
}

/** Told when video playback stalls. */
interface VideoPlayerListener {
    fun onPlaybackStalled()
}
