// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.manager.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.listener.AdsAdapterListener;

/** A load succeeds with a blank native ad; showing it puts the binder's layout in the container. */
public class NativeAdsManager {
    private final String adUnitId;
    private AdsAdapterListener listener;
    private BeesNativeAd nativeAd;

    public NativeAdsManager(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(AdsAdapterListener listener) { this.listener = listener; }

    public boolean isAdReady() { return nativeAd != null; }

    public BeesNativeAd getNativeAd() { return nativeAd; }

    public void loadAd() {
        TaskManager.getInstance().runMainThread(() -> {
            nativeAd = new BeesNativeAd(adUnitId);
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void showAd(ViewGroup container, BeesNativeViewBinder binder) {
        container.removeAllViews();
        if (binder != null && binder.layoutId != 0) {
            LayoutInflater.from(container.getContext()).inflate(binder.layoutId, container, true);
        }
        if (listener != null) {
            listener.onAdDisplayed();
            listener.onAdImpression();
        }
    }

    public void destroy() {
        nativeAd = null;
        listener = null;
    }
}
