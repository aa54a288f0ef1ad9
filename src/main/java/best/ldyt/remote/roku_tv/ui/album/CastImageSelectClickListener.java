/*
 * Click listener for the image cast screen that calls one of seven RokuCastImageSelectActivity
 * instance methods, chosen by a fixed index. Unlike the audio and video listeners, it does not
 * pass the clicked view on.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.view.View;

// Dispatches a click to the image select handler chosen by index
public final class CastImageSelectClickListener implements View.OnClickListener {
    public final RokuCastImageSelectActivity activity;
    public final int index;
    public CastImageSelectClickListener(RokuCastImageSelectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: this.activity.onBackClick(); break;
            case 1: this.activity.onPreviousClick(); break;
            case 2: this.activity.onNextClick(); break;
            case 3: this.activity.onCastToggleClick(); break;
            case 4: this.activity.onStopDialogClick(); break;
            case 5: this.activity.onCastModelClick(); break;
            // Index 6 and any value outside 0 to 5 confirm the cast end.
            default: this.activity.onCastEndConfirm(); break;
        }
    }
}
