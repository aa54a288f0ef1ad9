/*
 * Puts the interstitial ad type on top of a FullscreenAdsManager built for the INTERSTITIAL
 * format, with one ad unit per instance. The constructor gives the manager an AdsListenerAdapter
 * that holds this object. loadAd saves the callback and starts the manager's load on the caller's
 * thread. setAdListener and show run their work through TaskManager.runMainThread. Showing takes
 * two steps: show checks the activity, then showOnMainThread logs and passes showAd to
 * runMainThread a second time.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesInterstitialAd;
import com.brinerix.sdk.callback.InterstitialAdLoadCallback;
import com.brinerix.sdk.listener.BrineRixListener;

import app.ads.callback.AdsListenerAdapter;

import org.wgt.ads.common.bean.AdsFormat;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class InterstitialAdImpl extends BeesInterstitialAd {

    private static final String TAG = "BeesInterstitialAd";

    private final FullscreenAdsManager adsManager;

    private BrineRixListener adListener;
    /**
     * Each loadAd call overwrites this, so a later load replaces the callback from an earlier one.
     */
    private LoadCallbackHolder loadCallback;

    public InterstitialAdImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)", context, adUnitId);

        adsManager = new FullscreenAdsManager(context, AdsFormat.INTERSTITIAL, adUnitId);
        // The integer 1 sets this adapter apart from the ones built by the other ad types in this
        // package.
        adsManager.setListener(new AdsListenerAdapter(1, this, adUnitId));
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    public void loadAd(final InterstitialAdLoadCallback callback) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, callback=%s) start loading...", adsManager.getAdUnitId(), callback);
        this.loadCallback = callback;
        adsManager.loadAd();
    }

    @Override
    public void setAdListener(final BrineRixListener listener) {
        TaskManager.getInstance().runMainThread(() -> setListener(listener));
    }

    private void setListener(BrineRixListener listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
        this.adListener = listener;
    }

    @Override
    public void show(final Activity activity) {
        // Checked on the caller's thread, before the main-thread task is scheduled.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");
        TaskManager.getInstance().runMainThread(() -> showOnMainThread(activity));
    }

    private void showOnMainThread(final Activity activity) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, activity=%s) start showing...", adsManager.getAdUnitId(), activity);
        // The manager call goes through runMainThread again, separately from the log line above.
        TaskManager.getInstance().runMainThread(() -> showAd(activity));
    }

    private void showAd(final Activity activity) {
        adsManager.showAd(activity);
    }
}
