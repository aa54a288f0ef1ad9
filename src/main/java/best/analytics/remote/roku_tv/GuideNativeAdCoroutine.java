/*
 * Runs as a coroutine body that asks AdManager to show the roku_guide_full_native native ad. It
 * passes the view model's application as context and the view model itself, then completes with
 * Unit without suspending.
 */
package best.analytics.remote.roku_tv;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.remote.AdManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class GuideNativeAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ApplicationViewModel model;

    public GuideNativeAdCoroutine(ApplicationViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        // Each launch gets a fresh instance carrying only the model, tied to the given completion.
        return new GuideNativeAdCoroutine(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GuideNativeAdCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result passed in is rethrown before the ad request, so no ad call is made in
        // that case.
        ResultKt.throwOnFailure(result);
        AdManager.INSTANCE.showNativeAd(this.model.getApplication(), "roku_guide_full_native", this.model, null);
        return Unit.INSTANCE;
    }
}
