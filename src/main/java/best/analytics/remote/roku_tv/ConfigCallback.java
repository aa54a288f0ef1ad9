/*
 * Provides one single-argument function with fourteen flag-selected bodies that handle remote
 * config results or forward a Boolean or String value to a static handler. Flags 0 and 2 log an
 * error message, flag 1 logs the updated keys, and flag 7 resets the ECP command counters when
 * given true. Every other flag casts the value and returns the handler's result.
 */
package best.analytics.remote.roku_tv;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.initializer.LogInitializer;
import best.ldyt.remote.roku_tv.ui.album.RokuCastSelectBaseActivity;
import best.ldyt.remote.roku_tv.ui.fragment.controller.ControllerFragment;

import config.AdConfig2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.discovery4.AppLog;
import logging.Logger;
import proxy.DeviceUtil;

import java.util.Set;

public final class ConfigCallback implements Function1 {

    public final int flag;

    public ConfigCallback(int flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        Unit result = Unit.INSTANCE;
        switch (this.flag) {
            case 0: {
                // A null error still produces a log line, with the text null after the arrow,
                // because string concatenation turns null into "null".
                Exception error = (Exception) value;
                Logger logger = AppLog.logger;
                String msg = "initFirebaseRemoteConfig fetchAndActivate onError->"
                        + (error != null ? error.getMessage() : null);
                AppLog.logRemoteConfig(msg);
                // After a failed fetch, three ad keys are read and the results are not kept. The
                // same three reads follow a successful fetch in RemoteConfigFetchCallback.
                AdConfig2.getBoolean("Roku_android_device_success_interstitial_ad");
                AdConfig2.getBoolean("Roku_close_search_interstitial_ad");
                AdConfig2.getLong("Roku_android_enable_remote_interstitial_ad");
                return result;
            }
            case 1: {
                Set<String> updatedKeys = (Set<String>) value;
                // Example: keys a and b log as [a, b], in the order the set iterates them.
                String joined = "[" + String.join(", ", updatedKeys) + "]";
                Logger logger = AppLog.logger;
                AppLog.logRemoteConfig("OnConfigUpdate onUpdate->" + joined);
                return result;
            }
            case 2: {
                Exception error = (Exception) value;
                Logger logger = AppLog.logger;
                String msg = "OnConfigUpdate onError->"
                        + (error != null ? error.getMessage() : null);
                AppLog.logRemoteConfig(msg);
                return result;
            }
            case 3:
                return RokuTvMainActivity.onResumeNoop((Boolean) value);
            case 4:
                return RokuTvMainActivity.observeConnectedState((Boolean) value);
            case 5:
                return RemoteActivity.ignoreResult((Boolean) value);
            case 6:
                return RemoteActivity.resetAdCounters((Boolean) value);
            case 7:
                // Unboxing a null value throws NullPointerException. Only true resets the
                // counters; false leaves both unchanged.
                if ((Boolean) value) {
                    DeviceUtil.ecpThresholdReached = false;
                    DeviceUtil.ecpCommandCount = 0L;
                }
                return result;
            case 8:
                return LogInitializer.logAbTestToken((String) value);
            case 9:
                return RokuCastSelectBaseActivity.forwardCastStatus((Boolean) value);
            case 10:
                return RokuCastSelectBaseActivity.ignoreFirstCastSuccess((Boolean) value);
            case 11:
                return RokuCastSelectBaseActivity.ignoreClickCastBtn((Boolean) value);
            case 12:
                return ControllerFragment.clickDone((Boolean) value);
            // Covers flag 13 and any other value, and always casts the value to Boolean.
            default:
                return ControllerFragment.unitForBooleanAction((Boolean) value);
        }
    }
}
