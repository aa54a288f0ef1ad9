/*
 * Puts the rewarded interstitial ad type on top of a FullscreenAdsManager built for the
 * REWARDED_INTERSTITIAL format, one ad unit per instance. Like the rewarded ad, it takes a
 * BeesRewardedListener. The constructor gives the manager an AdsListenerAdapter that holds this
 * object and the ad unit id. loadAd saves the callback and starts loading on the caller's thread.
 * show checks the activity, then runs showOnMainThread, which logs and passes the manager's showAd
 * to runMainThread again.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesRewardedInterstitialAd;
import com.brinerix.sdk.callback.RewardedInterstitialAdLoadCallback;
import com.brinerix.sdk.listener.BeesRewardedListener;

import app.ads.callback.AdsListenerAdapter;

import org.wgt.ads.common.bean.AdsFormat;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class RewardedInterstitialAdImpl extends BeesRewardedInterstitialAd {

    private static final String TAG = "BeesRewardedInterstitialAd";

    private final FullscreenAdsManager adsManager;

    private BeesRewardedListener adListener;
    /**
     * Each loadAd call overwrites this, so only the newest callback is held.
     */
    private LoadCallbackHolder loadCallback;

    public RewardedInterstitialAdImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)", context, adUnitId);
        adsManager = new FullscreenAdsManager(context, AdsFormat.REWARDED_INTERSTITIAL, adUnitId);
        // Integer 4 is passed here; each ad type in this package gives the adapter a different
        // value.
        adsManager.setListener(new AdsListenerAdapter(4, this, adUnitId));
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    public void loadAd(final RewardedInterstitialAdLoadCallback callback) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start loading...", adsManager.getAdUnitId(), callback);
        this.loadCallback = callback;
        adsManager.loadAd();
    }

    @Override
    public void setAdListener(final BeesRewardedListener listener) {
        TaskManager.getInstance().runMainThread(() -> setListener(listener));
    }

    private void setListener(final BeesRewardedListener listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
        this.adListener = listener;
    }

    @Override
    public void show(final Activity activity) {
        // The activity is checked on the caller's thread, before the work moves to the main
        // thread.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");
        TaskManager.getInstance().runMainThread(() -> showOnMainThread(activity));
    }

    private void showOnMainThread(final Activity activity) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, activity=%s) start showing...", adsManager.getAdUnitId(), activity);
        // The manager call is sent through runMainThread once more, apart from the logging step.
        TaskManager.getInstance().runMainThread(() -> showAd(activity));
    }

    private void showAd(final Activity activity) {
        adsManager.showAd(activity);
    }

}
