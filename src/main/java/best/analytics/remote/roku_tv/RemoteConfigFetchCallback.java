/*
 * Provides a zero-argument function bound to an ApplicationViewModel. Flags 0 and 1 forward to
 * static view-model methods, and flag 2 is the success step after the remote config
 * fetch-and-activate. That step marks config as initialized and stores the interstitial limit in
 * DeviceUtil. It then publishes the add-channel flag to RokuCastManager and registers a listener
 * for later config updates.
 */
package best.analytics.remote.roku_tv;

import app.callback.RemoteConfigHolder;
import app.callback.RemoteConfigListener;
import config.AdConfig2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.discovery4.AppLog;
import logging.Logger;
import proxy.DeviceUtil;
import app.remote.RokuCastManager;

public final class RemoteConfigFetchCallback implements Function0 {

    public final int flag;
    public final ApplicationViewModel viewModel;

    public RemoteConfigFetchCallback(ApplicationViewModel viewModel, int flag) {
        this.flag = flag;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ApplicationViewModel vm = this.viewModel;
        switch (this.flag) {
            case 0:
                return ApplicationViewModel.createRokuService( vm);
            case 1:
                return ApplicationViewModel.onPurchaseConnected( vm);
            default:
                // Remote config fetched: apply ad and add-channel settings and listen for updates.
                Logger logger = AppLog.logger;
                AppLog.logRemoteConfig("initFirebaseRemoteConfig fetchAndActivate Success");
                vm.isRemoteConfigInitializeCalled.set(true);
                // The same value is logged and then stored as
                // DeviceUtil.interstitialShowClickEcpCommand.
                long maxShow = AdConfig2.getLong("Roku_android_enable_remote_interstitial_ad");
                AppLog.logAdmob("setInterstitialAdMax " + maxShow);
                DeviceUtil.interstitialShowClickEcpCommand = maxShow;
                boolean autoConnectFlag = AdConfig2.getBoolean("Roku_android_enable_addchannel");
                RokuCastManager.instance.autoPlay.postValue(autoConnectFlag);
                // When the flag is false, mirrorEnabled is left unchanged; this code only ever
                // sets it to true.
                if (autoConnectFlag) {
                    RokuCastManager.mirrorEnabled.setValue(true);
                }
                RemoteConfigHolder cfg = RemoteConfigHolder.defaultSettings.getCacheInstance();
                ConfigCallback onUpdate = new ConfigCallback(1);
                ConfigCallback onError = new ConfigCallback(2);
                // Later updates only log the changed keys or the error through ConfigCallback 1
                // and 2. They do not re-apply the settings read above.
                cfg.remoteConfig.addOnConfigUpdateListener(new RemoteConfigListener(cfg, onUpdate, onError));
                AdConfig2.getBoolean("Roku_android_device_success_interstitial_ad");
                AdConfig2.getBoolean("Roku_close_search_interstitial_ad");
                AdConfig2.getLong("Roku_android_enable_remote_interstitial_ad");
                return Unit.INSTANCE;
        }
    }
}
