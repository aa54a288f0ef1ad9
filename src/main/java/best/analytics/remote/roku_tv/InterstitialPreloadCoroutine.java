/*
 * Runs as a coroutine body that has the view model cache-load the interstitial under the
 * roku_android_interstitial_standard name, then completes with Unit without suspending itself.
 */
package best.analytics.remote.roku_tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class InterstitialPreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ApplicationViewModel model;

    public InterstitialPreloadCoroutine(ApplicationViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        return new InterstitialPreloadCoroutine(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance through create and runs its body at once, with Unit as
        // the resume value.
        return ((InterstitialPreloadCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result passed in is rethrown before loading starts.
        ResultKt.throwOnFailure(result);
        this.model.cacheLoadInterstitialAd("roku_android_interstitial_standard");
        return Unit.INSTANCE;
    }
}
