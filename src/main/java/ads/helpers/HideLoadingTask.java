/*
 * Coroutine body that hides the activity's loading indicator. It exists so that callers can launch
 * this step in a coroutine scope instead of calling it inline.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class HideLoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public HideLoadingTask(RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    /**
     * Creates a new instance for the given continuation, carrying over only the activity; the
     * value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteActivity remoteActivity = this.activity;
        return new HideLoadingTask(remoteActivity, continuation);
    }

    /**
     * Runs the body at once on the new instance and returns Unit. A scope of the wrong type fails
     * at the cast.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        HideLoadingTask task = (HideLoadingTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so hideLoading is not called in that case.
        ResultKt.throwOnFailure(result);
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }
}
