/*
 * A single MediaPlayer info listener whose behaviour is fixed at construction by the delegate
 * code, with thisRef cast to whatever type the chosen branch needs.
 */
package ads.session

import android.media.MediaPlayer

// delegate selects the handler: 0 handles stalls of the player, anything else goes to the shared handler
internal class MediaInfoListener(private val thisRef: Any, private val delegate: Int) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean =
        when (delegate) {
            // Branch 0 consumes every info event by returning true, but it reports a stall only
            // when video or audio stops playing and extra is MEDIA_ERROR_IO.
            0 -> {
                // The cast runs before the condition is tested, so a thisRef of another type
                // throws even for unrelated info events.
                with(thisRef as VideoPlayerListener) {
                    if ((what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING || what == MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING) &&
                        extra == MediaPlayer.MEDIA_ERROR_IO
                    ) {
                        onPlaybackStalled()
                    }
                }
                true
            }

            else -> com.inmobi.media.f8_2.b(thisRef as com.inmobi.media.f8_2, mp, what, extra)
        }
}
