/*
 * Coroutine body that calls reloadAd on a RemoteActivity. It lets callers launch the reload in a
 * coroutine scope instead of calling it directly.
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

public final class ReloadAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public ReloadAdTask(RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    /**
     * Returns a fresh task holding the same activity, tied to the passed continuation; the value
     * parameter is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteActivity remoteActivity = this.activity;
        return new ReloadAdTask(remoteActivity, continuation);
    }

    /**
     * Executes the new task's body on the spot and returns Unit. A mistyped scope throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReloadAdTask task = (ReloadAdTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Stops with the failure if the coroutine was resumed with one, so reloadAd runs only on
        // success.
        ResultKt.throwOnFailure(result);
        this.activity.reloadAd();
        return Unit.INSTANCE;
    }
}
