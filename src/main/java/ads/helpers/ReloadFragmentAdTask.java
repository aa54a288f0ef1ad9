/*
 * Coroutine body that calls reloadAd on a RemoteFragment. It lets callers start the reload by
 * launching it in a coroutine scope.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ReloadFragmentAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteFragment fragment;

    public ReloadFragmentAdTask(RemoteFragment remoteFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = remoteFragment;
    }

    /**
     * Produces a new task with the same fragment for the given continuation, ignoring the value
     * argument.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoteFragment remoteFragment = this.fragment;
        return new ReloadFragmentAdTask(remoteFragment, continuation);
    }

    /**
     * Runs that task's body synchronously and returns Unit. Arguments of the wrong type fail at
     * the casts.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReloadFragmentAdTask task = (ReloadFragmentAdTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so fragment.reloadAd is never reached in that case.
        ResultKt.throwOnFailure(result);
        this.fragment.reloadAd();
        return Unit.INSTANCE;
    }
}
