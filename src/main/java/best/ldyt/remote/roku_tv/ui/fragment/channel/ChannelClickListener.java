package best.ldyt.remote.roku_tv.ui.fragment.channel;

import android.view.View;

/**
 * kind 0 handles refresh clicks and every other value the subscribe button, so both buttons share
 * this one listener type.
 */
public final class ChannelClickListener implements View.OnClickListener {

    public final int kind;

    public final ChannelFragment fragment;

    public ChannelClickListener(ChannelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChannelFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ChannelFragment.onRefreshClick(fragment, view);
                return;
            default:
                ChannelFragment.onSubscribeClick(fragment, view);
                return;
        }
    }
}
