// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.ads.banner.BannerAdListener;
import com.brinerix.sdk.listener.BeesBannerListener;
import org.wgt.ads.core.manager.banner.BannerAdsManager;

/** A banner view: a load succeeds with a blank banner, which is shown inside this view. */
public class BeesBannerAd extends FrameLayout {
    private final BannerAdsManager adsManager;
    private BeesBannerListener adListener;

    public BeesBannerAd(Context context, String adUnitId) {
        super(context);
        adsManager = new BannerAdsManager(context, adUnitId);
        adsManager.setListener(new BannerAdListener(this));
        adsManager.setBannerDisplayCallback(view -> e(this, view));
    }

    public void setAdListener(BeesBannerListener listener) { this.adListener = listener; }

    /** The ad unit id. */
    public static String zza(BeesBannerAd banner) { return banner.adsManager.getAdUnitId(); }

    /** The listener. */
    public static BeesBannerListener zzb(BeesBannerAd banner) { return banner.adListener; }

    /** Body of loadAd. */
    public static void c(BeesBannerAd banner) { banner.adsManager.loadAd(); }

    /** Body of destroy. */
    public static void d(BeesBannerAd banner) {
        banner.adsManager.destroy();
        banner.removeAllViews();
        banner.adListener = null;
    }

    /** Shows the loaded banner view inside this view. */
    public static void e(BeesBannerAd banner, View bannerView) {
        if (bannerView.getParent() instanceof ViewGroup) ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        banner.removeAllViews();
        banner.addView(bannerView);
    }

    /** Body of the clear step: the shown banner is taken away. */
    public static void f(BeesBannerAd banner) { banner.removeAllViews(); }
}
