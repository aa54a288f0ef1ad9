// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.manager.fullscreen;

import android.app.Activity;
import android.content.Context;
import org.wgt.ads.common.bean.AdsFormat;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.listener.AdsAdapterListener;

/** A load succeeds with a blank ad; showing it reports displayed, impression, reward (rewarded formats), hidden. */
public class FullscreenAdsManager {
    private final AdsFormat format;
    private final String adUnitId;
    private AdsAdapterListener listener;
    private boolean ready;

    public FullscreenAdsManager(Context context, AdsFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(AdsAdapterListener listener) { this.listener = listener; }

    public boolean isAdReady() { return ready; }

    public void loadAd() {
        TaskManager.getInstance().runMainThread(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void showAd(Activity activity) {
        TaskManager.getInstance().runMainThread(() -> {
            ready = false;
            if (listener == null) return;
            listener.onAdDisplayed();
            listener.onAdImpression();
            if (format == AdsFormat.REWARDED || format == AdsFormat.REWARDED_INTERSTITIAL) listener.onAdUserRewarded();
            listener.onAdHidden();
        });
    }
}
