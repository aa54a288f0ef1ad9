/*
 * Callback contract for receiving a loaded interstitial ad and learning when it is dismissed.
 */
package app.ads2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface InterstitialAdCallback {
    void onInterstitialLoaded(InterstitialAd interstitialAd);
    void onInterstitialDismissed();
}
