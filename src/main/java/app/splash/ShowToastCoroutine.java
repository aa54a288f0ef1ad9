package app.splash;

import android.widget.Toast;

import app.coroutine.CoroutineSingletons;
import app.coroutines.internal.SuspendLambda;

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity;

import app.coroutines.Continuation;

import app.functions.CoroutineBody2;

import app.util.CoroutineUtils;

import app.jobs.CoroutineScope;

import app.lang.Unit;

/**
 * Coroutine body that shows a toast with the stored message on the intro activity, then finishes
 * without suspending.
 */
public final class ShowToastCoroutine extends SuspendLambda implements CoroutineBody2 {
    public final IntroductoryPageActivity activity;
    public final String message;

    public ShowToastCoroutine(IntroductoryPageActivity introductoryPageActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = introductoryPageActivity;
        this.message = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowToastCoroutine(this.activity, this.message, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowToastCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // 0 is Toast.LENGTH_SHORT. Toast.makeText needs a thread with a Looper, so this body has
        // to run on such a thread.
        Toast.makeText(this.activity, this.message, 0).show();
        return Unit.INSTANCE;
    }
}
