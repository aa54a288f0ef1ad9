package app.ads2;

import com.google.android.gms.ads.VideoController;

/**
 * Every video lifecycle event is overridden only to call the base implementation. The class and
 * each override are final, so no handling can be added by subclassing, and each event behaves
 * exactly as in VideoLifecycleCallbacks.
 */
public final class VideoLifecycleForwarder extends VideoController.VideoLifecycleCallbacks {

    /**
     * Notifies the callback when a video in the media content has ended.
     *
     */

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }

    /**
     * Notifies the callback when the mute state of a video changes.
     *
     * @param isMuted Indicates whether the video has been muted.
     */
    @Override
    public final void onVideoMute(boolean isMuted) {
        super.onVideoMute(isMuted);
    }

    /**
     * Notifies the callback when a video in the media content has paused.
     *
     */
    @Override
    public final void onVideoPause() {
        super.onVideoPause();
    }

    /**
     * Notifies the callback when a video in the media content has played (i.e. either been started
     * or resumed after a pause).
     *
     */
    @Override
    public final void onVideoPlay() {
        super.onVideoPlay();
    }

    /**
     * Notifies the callback when a video in the media content has started.
     */
    @Override
    public final void onVideoStart() {
        super.onVideoStart();
    }
}
