package ads.session

import android.content.Context
import android.view.SurfaceView

// Ad session types that SurfaceAdFactory names but that are not in the tree.

/** Holds the lazily made player cache and factories that surface ads are built with. */
class SurfaceHost(
    val playerCache: Lazy<Any?>,
    val playerFactory: Lazy<Any?>,
    val playerListenerFactory: Lazy<Any?>
)

/** Layout settings of an ad surface; its callers read no member of it yet. */
interface AdSurfaceConfig

/** Posts work to the UI thread; its callers read no member of it yet. */
interface UiPoster

/** Shown in a native surface ad until the video is ready; its callers read no member of it yet. */
interface Placeholder

/** A video ad drawn on a SurfaceView with a cached player. */
class SurfaceAdView(
    val context: Context,
    val playerCache: Any?,
    val surfaceView: SurfaceView,
    val config: AdSurfaceConfig?,
    val uiPoster: UiPoster,
    val playerFactory: Any?
)

/** A native video ad drawn on a SurfaceView, showing [placeholder] until the video is ready. */
class NativeSurfaceAd(
    val surfaceView: SurfaceView,
    val config: AdSurfaceConfig?,
    val uiPoster: UiPoster,
    val playerFactory: Any?,
    val playerListenerFactory: Any?,
    val placeholder: Placeholder
)
