/*
 * Coroutine body that pops up a short toast with the captured message on the introductory activity
 * and completes with Unit; it does no suspending work.
 */
package app.splash;

import android.widget.Toast;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntroductoryPageActivity activity;
    public final String message;

    public ShowToastCoroutine(IntroductoryPageActivity introductoryPageActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = introductoryPageActivity;
        this.message = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each create copies the activity and message, so the same text can be shown again from a
        // fresh launch.
        return new ShowToastCoroutine(this.activity, this.message, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowToastCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Duration 0 is Toast.LENGTH_SHORT; Android only shows a toast made on a thread with a
        // looper, so the launching scope must run this on one.
        Toast.makeText(this.activity, this.message, 0).show();
        return Unit.INSTANCE;
    }
}
