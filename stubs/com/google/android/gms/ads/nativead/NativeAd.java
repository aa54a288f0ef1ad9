// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BlankAds;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

/** A blank native ad: empty texts, no icon, image-only media, no rating. */
public abstract class NativeAd {
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private final ResponseInfo responseInfo = BlankAds.responseInfo();
    private final MediaContent mediaContent = new MediaContent() {
        private final VideoController videoController = new VideoController();

        // Always false here, so video callbacks set on the controller never run, whereas the SDK
        // reports the served media.
        @Override public boolean hasVideoContent() { return false; }

        @Override public VideoController getVideoController() { return videoController; }
    };
    private boolean impressionRecorded;

    public static NativeAd blank(AdListener adListener) {
        NativeAd ad = new NativeAd() {};
        ad.adListener = adListener;
        return ad;
    }

    /**
     * Fixed empty text here, with a null icon and rating below, whereas the SDK returns the served
     * ad's assets.
     */
    public String getHeadline() { return ""; }

    public String getBody() { return ""; }

    public String getCallToAction() { return ""; }

    public Image getIcon() { return null; }

    public Double getStarRating() { return null; }

    public MediaContent getMediaContent() { return mediaContent; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public void destroy() {
        adListener = null;
        onPaidEventListener = null;
    }

    /** Called when a NativeAdView first shows the ad: impression, then the paid event. */
    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        BlankAds.post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(BlankAds.paidValue());
        });
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
