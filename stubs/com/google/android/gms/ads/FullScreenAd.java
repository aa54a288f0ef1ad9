// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
// Common part of the stand-in full-screen ads (app open, interstitial, rewarded, rewarded interstitial).
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private final ResponseInfo responseInfo = new ResponseInfo();

    protected FullScreenAd() {}

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    protected void showWith(Runnable reward) {
        BlankAds.show(fullScreenContentCallback, onPaidEventListener, reward);
    }
}
