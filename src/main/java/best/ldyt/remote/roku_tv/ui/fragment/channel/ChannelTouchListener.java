/*
 * Touch listener for ChannelFragment: kind 0 sends events to onSearchTouch and any other kind to
 * onListTouch. The handler's boolean is returned unchanged, so it decides whether the event counts
 * as consumed.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel;

import android.view.MotionEvent;
import android.view.View;

public final class ChannelTouchListener implements View.OnTouchListener {

    public final int kind;

    public final ChannelFragment fragment;

    public ChannelTouchListener(ChannelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        ChannelFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return ChannelFragment.onSearchTouch(fragment, view, motionEvent);
            default:
                return ChannelFragment.onListTouch(fragment, view, motionEvent);
        }
    }
}
