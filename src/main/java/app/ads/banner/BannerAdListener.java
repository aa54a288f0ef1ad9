/*
 * Adapter listener bound to one banner ad that relays five ad lifecycle callbacks. Each callback
 * first writes a debug log under the BeesBannerAd tag, with the value from zza filling the
 * adUnitId slot of the message. It then forwards the same call, and any AdsError, to the object
 * zzb returns for the banner.
 */
package app.ads.banner;

import com.brinerix.sdk.ads.BeesBannerAd;

import org.wgt.ads.common.error.AdsError;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.core.listener.AdsAdapterListener;

public final class BannerAdListener
        extends AdsAdapterListener {
    public final BeesBannerAd banner;

    public BannerAdListener(BeesBannerAd bannerAd) {
        banner = bannerAd;
    }

    @Override
    public final void onAdClicked() {
        AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdClicked)", BeesBannerAd.zza(this.banner));
        // zzb is called a second time after the null check, and the event is dropped without error
        // whenever the first call yields null.
        if (BeesBannerAd.zzb(this.banner) != null) {
            BeesBannerAd.zzb(this.banner).onAdClicked();
        }
    }

    @Override
    public final void onAdDisplayFailed(AdsError adsError) {
        AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdDisplayFailed)", BeesBannerAd.zza(this.banner));
        if (BeesBannerAd.zzb(this.banner) != null) {
            BeesBannerAd.zzb(this.banner).onAdDisplayFailed(adsError);
        }
    }

    @Override
    public final void onAdDisplayed() {
        AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdDisplayed)", BeesBannerAd.zza(this.banner));
        if (BeesBannerAd.zzb(this.banner) != null) {
            BeesBannerAd.zzb(this.banner).onAdDisplayed();
        }
    }

    @Override
    public final void onAdLoadFailed(AdsError adsError) {
        AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdLoadFailed)", BeesBannerAd.zza(this.banner));
        if (BeesBannerAd.zzb(this.banner) != null) {
            BeesBannerAd.zzb(this.banner).onAdLoadFailed(adsError);
        }
    }

    @Override
    public final void onAdLoaded() {
        AdsLog.dTag("BeesBannerAd", "Ad(adUnitId=%s, callback=onAdLoaded)", BeesBannerAd.zza(this.banner));
        if (BeesBannerAd.zzb(this.banner) != null) {
            BeesBannerAd.zzb(this.banner).onAdLoaded();
        }
    }
}
