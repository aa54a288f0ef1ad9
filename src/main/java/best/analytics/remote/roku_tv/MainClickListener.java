/*
 * Provides one click listener whose flag picks a RokuTvMainActivity static handler: 0 remote tab,
 * 1 channel tab, 2 cast tab, 3 settings tab, and any other value connect.
 */
package best.analytics.remote.roku_tv;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {

    public final int flag;
    public final RokuTvMainActivity activity;

    /**
     * Each handler receives both the activity and the clicked view, so one instance per flag can
     * be attached to several views.
     */
    public MainClickListener(RokuTvMainActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RokuTvMainActivity act = this.activity;
        switch (this.flag) {
            case 0:
                RokuTvMainActivity.onRemoteTabClick(act, v);
                return;
            case 1:
                RokuTvMainActivity.onChannelTabClick(act, v);
                return;
            case 2:
                RokuTvMainActivity.onCastTabClick(act, v);
                return;
            case 3:
                RokuTvMainActivity.onSettingsTabClick(act, v);
                return;
            default:
                RokuTvMainActivity.onConnectClick(act, v);
        }
    }
}
