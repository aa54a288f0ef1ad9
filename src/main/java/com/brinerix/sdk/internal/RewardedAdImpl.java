/*
 * Sends a rewarded ad's load and show requests to one FullscreenAdsManager for one ad unit. The
 * constructor gives the manager an AdsListenerAdapter that holds this object. loadAd saves the
 * callback and starts loading on the caller's thread. setAdListener stores a BeesRewardedListener
 * through a main-thread task. show checks the activity, then moves to the main thread, where
 * showOnMainThread logs and passes showAd to runMainThread once more before the manager is asked
 * to show.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesRewardedAd;
import com.brinerix.sdk.callback.RewardedAdLoadCallback;
import com.brinerix.sdk.listener.BeesRewardedListener;

import app.ads.callback.AdsListenerAdapter;

import org.wgt.ads.common.bean.AdsFormat;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

/**
 * Public rewarded ad. It uses BeesRewardedListener rather than BrineRixListener, and its
 * FullscreenAdsManager is fixed to REWARDED.
 */
public final class RewardedAdImpl extends BeesRewardedAd {

    private static final String TAG = "BeesRewardedAd";

    private final FullscreenAdsManager adsManager;

    private BeesRewardedListener adListener;
    /**
     * Holds the callback from the most recent loadAd call only; each new call overwrites it.
     */
    private LoadCallbackHolder loadCallback;

    public RewardedAdImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)", context, adUnitId);
        adsManager = new FullscreenAdsManager(context, AdsFormat.REWARDED, adUnitId);
        // Code 3 is what this class passes to the adapter; the other ad types in this package use
        // different integers.
        adsManager.setListener(new AdsListenerAdapter(3, this, adUnitId));
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    public void loadAd(final RewardedAdLoadCallback callback) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, callback=%s) start loading...", adsManager.getAdUnitId(), callback);
        this.loadCallback = callback;
        adsManager.loadAd();
    }

    @Override
    public void setAdListener(final BeesRewardedListener listener) {
        TaskManager.getInstance().runMainThread(() -> setListener(listener));
    }

    private void setListener(final BeesRewardedListener listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
        // Written only inside a main-thread task, so it is assigned on the main thread.
        this.adListener = listener;
    }

    @Override
    public void show(final Activity activity) {
        // A null activity is caught here on the caller's thread, before anything is scheduled.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");
        TaskManager.getInstance().runMainThread(() -> showOnMainThread(activity));
    }

    private void showOnMainThread(final Activity activity) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, activity=%s) start showing...", adsManager.getAdUnitId(), activity);
        // A second runMainThread hop sits between the log line and the manager's showAd.
        TaskManager.getInstance().runMainThread(() -> showAd(activity));
    }

    private void showAd(final Activity activity) {
        adsManager.showAd(activity);
    }

}
