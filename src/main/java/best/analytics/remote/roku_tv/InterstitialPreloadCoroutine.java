package best.analytics.remote.roku_tv;

import continuation.Continuation2;
import app.coroutines.internal.SuspendLambda;
import functions.CoroutineBody2;
import app.coroutine.CoroutineSingletons;
import lang.Unit;
import scope.CoroutineScope;
import utils.CoroutineUtils;

/**
 * Starts caching the standard interstitial ad for the view model. The body never suspends, so the
 * coroutine finishes in a single step.
 */
public final class InterstitialPreloadCoroutine extends SuspendLambda implements CoroutineBody2 {

    public final ApplicationViewModel model;

    public InterstitialPreloadCoroutine(ApplicationViewModel model, Continuation2 continuation) {
        // Arity 2: invoke receives a scope and a continuation.
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation2 create(Object result, Continuation2 completion) {
        return new InterstitialPreloadCoroutine(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialPreloadCoroutine) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any ad work starts.
        CoroutineUtils.throwOnFailure(result);
        this.model.cacheLoadInterstitialAd("roku_android_interstitial_standard");
        return Unit.INSTANCE;
    }
}
