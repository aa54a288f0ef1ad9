// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.manager.banner;

import android.content.Context;
import android.view.View;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.listener.AdsAdapterListener;

/** A load succeeds with a blank banner view, handed to the display callback. */
public class BannerAdsManager {
    private final Context context;
    private final String adUnitId;
    private AdsAdapterListener listener;
    private BannerDisplayCallback displayCallback;

    public BannerAdsManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(AdsAdapterListener listener) { this.listener = listener; }

    public void setBannerDisplayCallback(BannerDisplayCallback callback) { this.displayCallback = callback; }

    public void loadAd() {
        TaskManager.getInstance().runMainThread(() -> {
            if (listener != null) listener.onAdLoaded();
            if (displayCallback != null) displayCallback.displayBanner(new View(context));
            if (listener != null) listener.onAdDisplayed();
        });
    }

    public void destroy() {
        listener = null;
        displayCallback = null;
    }

    public interface BannerDisplayCallback {
        void displayBanner(View bannerView);
    }
}
