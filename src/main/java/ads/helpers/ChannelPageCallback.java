/*
 * Adapts a two-argument function to ChannelFragment.channelClickBridge. The held fragment is
 * passed in along with the item and its position.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.ui.fragment.channel.ChannelFragment;

import kotlin.jvm.functions.Function2;

public final class ChannelPageCallback implements Function2 {
    public final Object fragment;

    public ChannelPageCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        // The fragment is cast on each call, and position must be an Integer; otherwise a
        // ClassCastException is thrown.
        return ChannelFragment.channelClickBridge((ChannelFragment) this.fragment, item, (Integer) position);
    }
}
