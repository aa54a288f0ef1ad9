/*
 * Passes its argument to a RokuTvMainActivity static handler. Flag 1 sends an AutoConnectInfo to
 * observeAutoConnect, and any other flag sends a Boolean to startExitActivity.
 */
package best.analytics.remote.roku_tv;

import best.ldyt.remote.roku_tv.bean.AutoConnectInfo;

import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {

    public final int flag;
    public final RokuTvMainActivity activity;

    public MainActivityCallback(RokuTvMainActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        RokuTvMainActivity act = this.activity;
        // The argument is cast according to flag, so a value of the wrong type throws
        // ClassCastException.
        switch (this.flag) {
            case 1:
                return RokuTvMainActivity.observeAutoConnect(act, (AutoConnectInfo) arg);
            default:
                return RokuTvMainActivity.startExitActivity(act, (Boolean) arg);
        }
    }
}
