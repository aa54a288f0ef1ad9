/*
 * A single OnClickListener type is shared by the video cast screen's controls. Each instance calls
 * the RokuCastVideoSelectActivity handler fixed by its index and passes the activity and the
 * clicked view. Fifteen handlers are reachable: indices 0 to 13 each have their own, and every
 * other index ends the cast.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.view.View;

// Dispatches a click to the video select handler chosen by index
public final class VideoSelectClickListener implements View.OnClickListener {
    public final RokuCastVideoSelectActivity activity;
    /**
     * Set once at construction. Attaching a listener with a wrong index runs another control's
     * handler without error, because unmatched values fall through to the cast-end handler.
     */
    public final int index;
    public VideoSelectClickListener(RokuCastVideoSelectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: RokuCastVideoSelectActivity.onBottomSheetCloseClick(this.activity, view); break;
            case 1: RokuCastVideoSelectActivity.onPreviousClick(this.activity, view); break;
            case 2: RokuCastVideoSelectActivity.onNextClick(this.activity, view); break;
            case 3: RokuCastVideoSelectActivity.onPlayClick(this.activity, view); break;
            case 4: RokuCastVideoSelectActivity.onRewindClick(this.activity, view); break;
            case 5: RokuCastVideoSelectActivity.onFastForwardClick(this.activity, view); break;
            case 6: RokuCastVideoSelectActivity.onVolumeDownClick(this.activity, view); break;
            case 7: RokuCastVideoSelectActivity.onVolumeUpClick(this.activity, view); break;
            case 8: RokuCastVideoSelectActivity.onMuteClick(this.activity, view); break;
            case 9: RokuCastVideoSelectActivity.onShowCastListClick(this.activity, view); break;
            case 10: RokuCastVideoSelectActivity.onCastModelClick(this.activity, view); break;
            case 11: RokuCastVideoSelectActivity.onCheckBehaviorClick(this.activity, view); break;
            case 12: RokuCastVideoSelectActivity.onBackPressedClick(this.activity, view); break;
            case 13: RokuCastVideoSelectActivity.onCloseCastClick(this.activity, view); break;
            // Index 14 and any unlisted value, including negatives, land here.
            default: RokuCastVideoSelectActivity.onCastEndClick(this.activity, view); break;
        }
    }
}
