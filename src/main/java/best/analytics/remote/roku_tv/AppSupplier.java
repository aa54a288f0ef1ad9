/*
 * Provides one zero-argument function whose flag picks the action to run, so a single class stands
 * in for many no-argument callbacks. Most flags forward to a static method of another app class
 * and return its result. Flag 2 only reads the application instance and returns Unit. Flag 10
 * records a choose-add-off click event to two loggers and returns Unit.
 */
package best.analytics.remote.roku_tv;

import android.os.Bundle;

import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity;
import best.ldyt.remote.roku_tv.ui.adapter.DeviceListAdapter;
import best.ldyt.remote.roku_tv.ui.album.RokuCastSelectBaseActivity;
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog;
import best.ldyt.remote.roku_tv.ui.fragment.setting.SettingFragment;

import app.callback.AnalyticsHolder;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.discovery4.AppLog;
import logging.Logger;

public final class AppSupplier implements Function0 {

    /**
     * Fixed at construction and read on every invoke; the flag alone decides which action runs.
     */
    public final int flag;

    public AppSupplier(int flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.flag) {
            case 0:
                return ApplicationViewModel.createOpenAppAdFlag();
            case 1:
                return ApplicationViewModel.onPurchaseConnectionFailure();
            case 2: {
                RokuTvApplication application = RokuTvApplication.instance;
                return result;
            }
            case 3:
                return RokuTvMainActivity.emptyTabAction();
            case 4:
                return RokuTvMainActivity.channelTabNoop();
            case 5:
                return RokuTvMainActivity.settingsTabNoop();
            case 6:
                return RokuTvMainActivity.castTabNoop();
            case 7:
                return DeviceDiscoveryActivity.discoveryAction();
            case 8:
                return DeviceDiscoveryActivity.discoveryFallbackAction();
            case 9:
                return DeviceListAdapter.DeviceListViewViewHolder.createRotateAnimation();
            case 10: {
                // The same empty Bundle goes to both loggers, so the event carries no parameters.
                Bundle params = new Bundle();
                Logger logger = AppLog.logger;
                androidx.viewpager.widget.a_2.logEvent("[roku_android_click_choose_add_off] ", params);
                AnalyticsHolder.analytics.logEvent("roku_android_click_choose_add_off", params);
                return result;
            }
            case 11:
                return RokuCastSelectBaseActivity.forwardRokuChannelOff();
            case 12:
                return RokuRewardedGuideDialog.loadRewardedBtnConfig();
            case 13:
                return SettingFragment.unitForFire();
            case 14:
                return SettingFragment.unitForUniversal();
            case 15:
                return SettingFragment.unitForPs();
            // Flags 0 to 15 each have their own case. Any other value, including a negative one,
            // runs the LG settings action.
            default:
                return SettingFragment.unitForLg();
        }
    }
}
