package belnolor;

import androidx.lifecycle.LifecycleOwnerKt;

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import callback.GuideCallback;
import kotlinx.coroutines.CoroutineStart;

public final class CastStateListener
implements GuideCallback {
    public final CastFragment fragment;

    public CastStateListener(CastFragment castFragment) {
        this.fragment = castFragment;
    }

    /**
     * The flag is ignored. Every change launches CastNativeAdPreloader on the main dispatcher in
     * the fragment's lifecycle scope, so the work is cancelled when that scope ends.
     */
    @Override
    public final void onResult(boolean bl) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new CastNativeAdPreloader(fragment).preload(); return kotlin.Unit.INSTANCE; });
    }
}
