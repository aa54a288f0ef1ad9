package best.analytics.remote.roku_tv;

import best.ldyt.remote.roku_tv.bean.AutoConnectInfo;

import functions.OneArgFunction;

/**
 * Flag 1 expects an AutoConnectInfo argument. Every other flag expects a Boolean and goes to the
 * exit helper.
 */
public final class MainActivityCallback implements OneArgFunction {

    public final int flag;
    public final RokuTvMainActivity activity;

    public MainActivityCallback(RokuTvMainActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        RokuTvMainActivity act = this.activity;
        switch (this.flag) {
            case 1:
                return RokuTvMainActivity.observeAutoConnect(act, (AutoConnectInfo) arg);
            default:
                return RokuTvMainActivity$doubleClickBack$callback$1.startExitActivity(act, (Boolean) arg);
        }
    }
}
