package app.ads2;

import com.google.android.gms.ads.AdView;

/**
 * Receives a banner AdView from AdManager.loadBannerAd, cached or new, to place on screen.
 */
public interface AdViewListener {
    void onAdLoaded(AdView adView);
}
