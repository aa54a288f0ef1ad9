/*
 * Runs as a coroutine body that calls show on a given AdMob InterstitialAd, with the
 * RokuTvMainActivity as host, then completes with Unit.
 */
package best.analytics.remote.roku_tv;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class InterstitialShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RokuTvMainActivity activity;
    public final InterstitialAd ad;

    /**
     * The activity and the ad are held by reference for the life of the coroutine, and create
     * passes both to each new instance.
     */
    public InterstitialShowCoroutine(RokuTvMainActivity activity, InterstitialAd ad, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        return new InterstitialShowCoroutine(this.activity, this.ad, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialShowCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The activity given here becomes the host of the full-screen ad. Which thread this runs
        // on depends on the scope and dispatcher used to launch the coroutine.
        this.ad.show(this.activity);
        return Unit.INSTANCE;
    }
}
