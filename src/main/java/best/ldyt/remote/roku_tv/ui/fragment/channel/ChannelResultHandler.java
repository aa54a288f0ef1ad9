/*
 * One-argument callback that passes a value to one of five ChannelFragment handlers chosen by
 * kind: 0 channel list, 1 device info, 2 collect list, 3 recent list, otherwise pro state. The
 * handler's return value becomes the callback's result.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel;

import best.ldyt.remote.roku_tv.bean.DeviceInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChannelResultHandler implements Function1 {

    public final int kind;

    public final ChannelFragment fragment;

    public ChannelResultHandler(ChannelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ChannelFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The casts are not checked against kind, so pairing a kind with the wrong value
                // type throws ClassCastException. List casts are raw and do not check element
                // types.
                return ChannelFragment.onChannelListChanged(fragment, (List) obj);
            case 1:
                return ChannelFragment.onDeviceInfoChanged(fragment, (DeviceInfo) obj);
            case 2:
                return ChannelFragment.onCollectListChanged(fragment, (List) obj);
            case 3:
                return ChannelFragment.onRecentListChanged(fragment, (List) obj);
            // Every kind other than 0 to 3 is treated as the user's pro state, so obj must be a
            // Boolean here.
            default:
                return ChannelFragment.onProStateChanged(fragment, (Boolean) obj);
        }
    }
}
