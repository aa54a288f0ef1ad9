/*
 * Supplies empty bodies for the fullscreen, redirection, click and playback callbacks, so a media
 * view given this listener changes no app state when any of them fires.
 */
package app.ads2

import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.OnMBMediaViewListenerPlus

/** Listener NativeAdBinder gives each Mintegral media view; it ignores every event. */
class MediaViewListener : OnMBMediaViewListenerPlus {
    override fun onEnterFullscreen() {}
    override fun onExitFullscreen() {}
    /**
     * Campaign and url are nullable here and are never read.
     */
    override fun onStartRedirection(campaign: Campaign?, url: String?) {}
    override fun onFinishRedirection(campaign: Campaign?, url: String?) {}
    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {}
    override fun onVideoAdClicked(campaign: Campaign?) {}
    override fun onVideoStart() {}
    override fun onVideoComplete() {}
}
