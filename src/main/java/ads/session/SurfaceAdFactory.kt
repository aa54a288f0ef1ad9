/*
 * Creates a surface-backed ad object from a context, a SurfaceView and an optional config. Mode 0
 * builds a SurfaceAdView with the host's player cache, and any other mode builds a NativeSurfaceAd
 * with the player listener factory and the placeholder.
 */
package ads.session

import android.content.Context
import android.view.SurfaceView
import kotlin.jvm.internal.Lambda

class SurfaceAdFactory(val host: SurfaceHost, val mode: Int) : Function5<Context, SurfaceView, AdSurfaceConfig?, UiPoster, Placeholder, Any>, Lambda<Any>(5) {

    override fun invoke(p1: Context, p2: SurfaceView, p3: AdSurfaceConfig?, p4: UiPoster, p5: Placeholder): Any = when (mode) {
            0 -> SurfaceAdView(p1, host.playerCache.value, p2, p3, p4, host.playerFactory.value)
            else -> NativeSurfaceAd(p2, p3, p4, host.playerFactory.value, host.playerListenerFactory.value, p5)
        }

}
