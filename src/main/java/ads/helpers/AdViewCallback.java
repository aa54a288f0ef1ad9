/*
 * Places a freshly loaded banner AdView into the screen that asked for it. The constructor used
 * decides whether the host is an activity or a fragment, and onAdLoaded takes a separate path for
 * each. The activity path detaches the view and hands it to the activity. The fragment path adds
 * the view only when it is unattached, hands it to the fragment, then starts a coroutine that
 * swaps the loading and placeholder views.
 */
package ads.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.AdViewListener;

import best.ldyt.remote.roku_tv.base.RemoteActivity;
import best.ldyt.remote.roku_tv.base.RemoteFragment;

import com.google.android.gms.ads.AdView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdViewCallback implements AdViewListener {
    /**
     * Set to 0 by the activity constructor and 1 by the fragment constructor; onAdLoaded switches
     * on it to decide how to cast owner.
     */
    public final int type;
    public final ViewGroup parentView;
    public final FrameLayout container;
    /**
     * Held as Object so one field serves both hosts. Its runtime type must match type, or the cast
     * in onAdLoaded fails.
     */
    public final Object owner;
    public final View loadingView;
    public final View placeholderView;


    public AdViewCallback(ViewGroup parentView, FrameLayout container, RemoteFragment remoteFragment, View loadingView, View placeholderView) {
        type = 1;
        this.parentView = parentView;
        this.owner = remoteFragment;
        this.container = container;
        this.loadingView = loadingView;
        this.placeholderView = placeholderView;
    }

    public AdViewCallback(RemoteActivity remoteActivity, FrameLayout container, View loadingView, View placeholderView, ViewGroup parentView) {
        this.type = 0;
        this.owner = remoteActivity;
        this.container = container;
        this.loadingView = loadingView;
        this.placeholderView = placeholderView;

        this.parentView = parentView;
    }

    public final void onAdLoaded(AdView adView) {
        Object owner = this.owner;
        FrameLayout frameLayout = this.container;
        int type = this.type;
        switch (type) {
            case 0:
                try {
                    // A view can have only one parent, so the ad is removed from any group that
                    // already holds it before it is added to the container.
                    ViewParent parent = adView.getParent();
                    if (parent != null && (parent instanceof ViewGroup)) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    ((RemoteActivity) owner).setAdView(adView);
                    // With a null container the activity still keeps the ad view, but nothing is
                    // added to the screen.
                    if (frameLayout != null) {
                        frameLayout.addView(adView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Skips addView when the ad is already a child of parentView or attached
                    // anywhere else, since adding a view that has a parent throws.
                    if (this.parentView.indexOfChild(adView) == -1 && adView.getParent() == null) {
                        frameLayout.addView(adView);
                    }
                    ((RemoteFragment) owner).setAdView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the whole ad area is hidden (8 is View.GONE) instead of
                    // leaving an empty slot.
                    this.parentView.setVisibility(8);
                }
                // Runs whether or not the add succeeded. The job lives in the fragment's lifecycle
                // scope, so it is cancelled when that lifecycle ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((RemoteFragment) owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedViewSwapJob(this.loadingView, this.placeholderView, null));
                return;
        }
    }
}
