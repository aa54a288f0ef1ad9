/*
 * Coroutine body that returns a rating bar to an empty, clickable state, undoing the lock that
 * RatingSetupRunnable applies. It runs once without suspending.
 */
package ui.dialog;

import com.ldyt.ratingbar.ScaleRatingBar;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Makes the ScaleRatingBar clickable again and clears its stars.
 */
public final class ResetRatingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetRatingCoroutine(ScaleRatingBar scaleRatingBar, Continuation continuation) {
        super(2, continuation);
        this.ratingBar = scaleRatingBar;
    }

    public final ScaleRatingBar ratingBar;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance that shares the same bar.
        return new ResetRatingCoroutine(this.ratingBar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetRatingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the bar changes.
        ResultKt.throwOnFailure(obj);

        ScaleRatingBar scaleRatingBar = this.ratingBar;
        // Clicks are allowed first, then the stars are cleared to 0.
        scaleRatingBar.setClickable(true);
        scaleRatingBar.fillRating(0.0f);
        return Unit.INSTANCE;
    }
}
