package best.analytics.remote.roku_tv;

import continuation.Continuation2;
import app.coroutines.internal.SuspendLambda;
import functions.CoroutineBody2;
import app.coroutine.CoroutineSingletons;
import lang.Unit;
import app.remote.AdManager;
import scope.CoroutineScope;
import utils.CoroutineUtils;

/**
 * Asks AdManager to show the guide full-screen native ad with the view model's application and the
 * view model itself. The body completes in one step without suspending.
 */
public final class GuideNativeAdCoroutine extends SuspendLambda implements CoroutineBody2 {

    public final ApplicationViewModel model;

    public GuideNativeAdCoroutine(ApplicationViewModel model, Continuation2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation2 create(Object result, Continuation2 completion) {
        return new GuideNativeAdCoroutine(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GuideNativeAdCoroutine) this.create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        AdManager.INSTANCE.showNativeAd(this.model.getApplication(), "roku_guide_full_native", this.model, null);
        return Unit.INSTANCE;
    }
}
