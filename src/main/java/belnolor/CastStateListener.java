package belnolor;

import dispatch.CoroutineDispatchers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment;

import scheduler.BackgroundScheduler;

import builders.CoroutineUtils;

import coroutine.CoroutineDefaults;

import guide.GuideCallback;

public final class CastStateListener
implements GuideCallback {
    public final CastFragment fragment;

    public CastStateListener(CastFragment castFragment) {
        this.fragment = castFragment;
    }

    /**
     * The flag is ignored. Every change launches CastNativeAdPreloader on the IO dispatcher in the
     * fragment's lifecycle scope, so the work is cancelled when that scope ends.
     */
    @Override
    public final void onGuideStateChanged(boolean bl) {
        CastFragment castFragment = this.fragment;
        LifecycleCoroutineScope lifecycleCoroutineScope = LifecycleOwnerKt.getLifecycleScope(castFragment);
        BackgroundScheduler coroutineContext = CoroutineDefaults.Default;
        CoroutineUtils.launch(lifecycleCoroutineScope, CoroutineDispatchers.IO, 0, new CastNativeAdPreloader(castFragment, null), 2);
    }
}
