package belnolor;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment;

import kotlinx.coroutines.CoroutineDispatcher;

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
     * The flag is ignored. Every change launches CastNativeAdPreloader on the main dispatcher in the
     * fragment's lifecycle scope, so the work is cancelled when that scope ends.
     */
    @Override
    public final void onResult(boolean bl) {
        CastFragment castFragment = this.fragment;
        LifecycleCoroutineScope lifecycleCoroutineScope = LifecycleOwnerKt.getLifecycleScope(castFragment);
        CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
        BuildersKt.launch(lifecycleCoroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new CastNativeAdPreloader(castFragment).preload(); return kotlin.Unit.INSTANCE; });
    }
}
