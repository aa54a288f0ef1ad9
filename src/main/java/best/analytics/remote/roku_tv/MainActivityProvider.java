/*
 * Provides a zero-argument function bound to a RokuTvMainActivity. Flag 0 returns the result of
 * createUpdateApp, and any other flag returns the result of provideNavController.
 */
package best.analytics.remote.roku_tv;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider implements Function0 {

    public final int flag;
    public final RokuTvMainActivity activity;

    public MainActivityProvider(RokuTvMainActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RokuTvMainActivity act = this.activity;
        switch (this.flag) {
            case 0:
                return RokuTvMainActivity.createUpdateApp(act);
            default:
                return RokuTvMainActivity.provideNavController(act);
        }
    }
}
