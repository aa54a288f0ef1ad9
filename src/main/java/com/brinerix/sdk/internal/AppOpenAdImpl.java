/*
 * Puts the app-open ad type on top of a FullscreenAdsManager built for the APP_OPEN format, one ad
 * unit per instance. The constructor creates the manager and gives it an AdsListenerAdapter that
 * holds this object and the ad unit id. loadAd stores the load callback and asks the manager to
 * load. show checks the activity and passes it to the manager. loadAd runs on the caller's thread.
 * Setting the listener and showing both go through TaskManager.runMainThread.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesAppOpenAd;
import com.brinerix.sdk.callback.AppOpenAdLoadCallback;
import com.brinerix.sdk.listener.BrineRixListener;

import app.ads.callback.AdsListenerAdapter;

import org.wgt.ads.common.bean.AdsFormat;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class AppOpenAdImpl extends BeesAppOpenAd {
    private static final String TAG = "BeesAppOpenAd";
    /**
     * Does the loading and showing; the ad unit id is read back from it and not kept in a field
     * here.
     */
    private final FullscreenAdsManager adsManager;

    private BrineRixListener adListener;
    /**
     * Each loadAd call overwrites this, so only the callback from the latest call is kept.
     */
    private LoadCallbackHolder loadCallback;

    public AppOpenAdImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)", context, adUnitId);

        adsManager = new FullscreenAdsManager(context, AdsFormat.APP_OPEN, adUnitId);
        // The integer passed to the adapter is 0 here and differs for each ad type in this
        // package.
        adsManager.setListener(new AdsListenerAdapter(0, this, adUnitId));
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    public void loadAd(final AppOpenAdLoadCallback listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start loading...", adsManager.getAdUnitId(), listener);
        this.loadCallback = listener;
        adsManager.loadAd();
    }

    @Override
    public void setAdListener(final BrineRixListener listener) {
        TaskManager.getInstance().runMainThread(() -> setListener(listener));
    }

    private void setListener(final BrineRixListener listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
        this.adListener = listener;
    }

    @Override
    public void show(final Activity activity) {
        // The null check runs on the caller's thread, before any work is handed to the main
        // thread.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");
        TaskManager.getInstance().runMainThread(() -> showAd(activity));
    }

    private void showAd(final Activity activity) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, activity=%s) start showing...", adsManager.getAdUnitId(), activity);
        adsManager.showAd(activity);
    }

}
