/*
 * Coroutine body that writes a seconds value, followed by "S", into the presenter's timer view,
 * and does nothing if that view is null. It never suspends, so one run finishes the whole job.
 */
package ui.dialog;

import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Writes the given number of seconds into the timer text view.
 */
public final class CountdownTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceConfirmDialog presenter;

    public final long seconds;

    public CountdownTextCoroutine(DeviceConfirmDialog deviceConfirmDialog, long j5, Continuation continuation) {
        super(2, continuation);
        this.presenter = deviceConfirmDialog;
        this.seconds = j5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh copy carrying the same presenter and seconds, bound to the new
        // continuation, since each start needs its own instance.
        return new CountdownTextCoroutine(this.presenter, this.seconds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountdownTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);

        TextView textView = this.presenter.timerView;
        if (textView != null) {
            // For example, a seconds value of 12 becomes the text 12S.
            textView.setText(this.seconds + "S");
        }
        return Unit.INSTANCE;
    }
}
