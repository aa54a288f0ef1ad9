package best.analytics.remote.roku_tv;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import continuation.Continuation2;
import app.coroutines.internal.SuspendLambda;
import functions.CoroutineBody2;
import app.coroutine.CoroutineSingletons;
import lang.Unit;
import scope.CoroutineScope;
import utils.CoroutineUtils;

/**
 * Shows an interstitial over the main activity. The ad and activity captured at construction are
 * passed on unchanged by create.
 */
public final class InterstitialShowCoroutine extends SuspendLambda implements CoroutineBody2 {

    public final RokuTvMainActivity activity;
    public final InterstitialAd ad;

    public InterstitialShowCoroutine(RokuTvMainActivity activity, InterstitialAd ad, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final Continuation2 create(Object result, Continuation2 completion) {
        return new InterstitialShowCoroutine(this.activity, this.ad, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialShowCoroutine) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // InterstitialAd.show must run on the main thread, so the launching scope has to dispatch
        // there.
        this.ad.show(this.activity);
        return Unit.INSTANCE;
    }
}
