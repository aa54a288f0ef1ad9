/*
 * A single OnClickListener type is reused for the audio cast screen, and each instance is fixed to
 * one handler by the index it was built with. Indices 0 to 13 each select their own
 * RokuCastAudioSelectActivity handler, which receives the activity and the clicked view. Every
 * other index, including negatives, runs the back handler, so fifteen handlers are reachable in
 * all.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.view.View;

// Dispatches a click to the audio select handler chosen by index
public final class AudioSelectClickListener implements View.OnClickListener {
    public final RokuCastAudioSelectActivity activity;
    /**
     * Set once at construction. A wrong index runs another control's handler without any error,
     * because unmatched values fall through to the back handler.
     */
    public final int index;
    public AudioSelectClickListener(RokuCastAudioSelectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: RokuCastAudioSelectActivity.onAudioCloseClick(this.activity, view); break;
            case 1: RokuCastAudioSelectActivity.onAudioPreviousClick(this.activity, view); break;
            case 2: RokuCastAudioSelectActivity.onAudioCastClick(this.activity, view); break;
            case 3: RokuCastAudioSelectActivity.onAudioPlayClick(this.activity, view); break;
            case 4: RokuCastAudioSelectActivity.onAudioCastEndClick(this.activity, view); break;
            case 5: RokuCastAudioSelectActivity.onAudioNextClick(this.activity, view); break;
            case 6: RokuCastAudioSelectActivity.onAudioMuteClick(this.activity, view); break;
            case 7: RokuCastAudioSelectActivity.onAudioStopClick(this.activity, view); break;
            case 8: RokuCastAudioSelectActivity.onAudioCheckClick(this.activity, view); break;
            case 9: RokuCastAudioSelectActivity.onAudioListClick(this.activity, view); break;
            case 10: RokuCastAudioSelectActivity.onAudioRewindClick(this.activity, view); break;
            case 11: RokuCastAudioSelectActivity.onAudioFastForwardClick(this.activity, view); break;
            case 12: RokuCastAudioSelectActivity.onAudioModelClick(this.activity, view); break;
            case 13: RokuCastAudioSelectActivity.onAudioVolumeUpClick(this.activity, view); break;
            // Index 14 and any unlisted value both land here.
            default: RokuCastAudioSelectActivity.onAudioBackClick(this.activity, view); break;
        }
    }
}
