/*
 * Callback contract reporting either a loaded native ad or a failed load.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdCallback {
    void onNativeAdLoaded(NativeAd nativeAd);
    void onNativeAdFailed();
}
