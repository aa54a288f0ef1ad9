// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private MediaView mediaView;

    public NativeAdView(Context context) { super(context); }

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setHeadlineView(View view) { this.headlineView = view; }

    public void setBodyView(View view) { this.bodyView = view; }

    public void setCallToActionView(View view) { this.callToActionView = view; }

    public void setIconView(View view) { this.iconView = view; }

    /** The AdChoices overlay: a blank ad has none. */
    public View getAdChoicesView() { return null; }

    public void setMediaView(MediaView view) { this.mediaView = view; }

    /**
     * Posts the impression as soon as an ad is set, whereas the SDK waits until the view is on
     * screen.
     */
    public void setNativeAd(NativeAd ad) {
        if (mediaView != null) mediaView.setMediaContent(ad.getMediaContent());
        ad.recordImpression();
    }
}
