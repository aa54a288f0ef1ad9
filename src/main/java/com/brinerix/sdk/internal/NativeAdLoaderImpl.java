/*
 * Puts the native ad loader on top of a NativeAdsManager for a single ad unit. It has none of the
 * format selection used by the fullscreen ad types. The constructor gives the manager an
 * AdsListenerAdapter that holds this object. loadAd saves the callback and starts loading on the
 * caller's thread. isReady asks the manager directly. show passes the container and view binder to
 * the manager on the main thread, and destroy clears the listener and destroys the manager in one
 * main-thread task.
 */
package com.brinerix.sdk.internal;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.ads.BeesNativeAdLoader;
import com.brinerix.sdk.callback.NativeAdLoadCallback;
import com.brinerix.sdk.listener.BeesNativeAdListener;

import app.ads.callback.AdsListenerAdapter;

import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.task.TaskManager;
import org.wgt.ads.core.manager.nativead.BeesNativeViewBinder;
import org.wgt.ads.core.manager.nativead.NativeAdsManager;

public final class NativeAdLoaderImpl extends BeesNativeAdLoader {

    private static final String TAG = "BeesNativeAdLoader";

    private final NativeAdsManager adsManager;

    private BeesNativeAdListener adListener;
    /**
     * Each loadAd call overwrites this; it is not cleared by destroy.
     */
    private LoadCallbackHolder loadCallback;

    public NativeAdLoaderImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)", context, adUnitId);
        adsManager = new NativeAdsManager(context, adUnitId);
        // Adapter code 2 here; each ad type in this package passes its own integer.
        adsManager.setListener(new AdsListenerAdapter(2, this, adUnitId));
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    @Override
    public boolean isReady() {
        // Readiness comes only from the manager; this class keeps no load state of its own.
        return adsManager.isAdReady();
    }

    public void loadAd(final NativeAdLoadCallback listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, callback=%s) start loading..", adsManager.getAdUnitId(), listener);
        this.loadCallback = listener;
        adsManager.loadAd();
    }

    @Override
    public void setAdListener(final BeesNativeAdListener listener) {
        TaskManager.getInstance().runMainThread(() -> setListener(listener));
    }

    private void setListener(final BeesNativeAdListener listener) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
        this.adListener = listener;
    }

    @Override
    public void show(final ViewGroup container, final BeesNativeViewBinder binder) {
        // The container and binder are not checked here; they go to the manager as given, inside a
        // main-thread task.
        TaskManager.getInstance().runMainThread(() -> showAd(container, binder));
    }

    private void showAd(ViewGroup container, BeesNativeViewBinder binder) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=showAd, container=%s, binder=%s)", adsManager.getAdUnitId(), container, binder);
        adsManager.showAd(container, binder);
    }

    @Override
    public void destroy() {
        // The listener is cleared and the manager destroyed in the same task. This keeps them in
        // order with any earlier setListener or showAd tasks sent through runMainThread.
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=destroy)", adsManager.getAdUnitId());
            // Dropping the reference here lets the caller's listener be released once the loader
            // is destroyed.
            this.adListener = null;
            adsManager.destroy();
        });
    }
}
