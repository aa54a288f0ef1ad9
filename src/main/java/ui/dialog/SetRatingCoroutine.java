/*
 * Coroutine body that sets a rating bar to a whole-number rating, widened to float, in one step
 * without suspending.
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
 * Sets the ScaleRatingBar rating.
 */
public final class SetRatingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public SetRatingCoroutine(ScaleRatingBar scaleRatingBar, int rating, Continuation continuation) {
        super(2, continuation);
        this.ratingBar = scaleRatingBar;
        this.rating = rating;
    }

    public final ScaleRatingBar ratingBar;

    public final int rating;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance with the same bar and rating, bound to the new
        // continuation.
        return new SetRatingCoroutine(this.ratingBar, this.rating, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetRatingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the bar is touched.
        ResultKt.throwOnFailure(obj);

        // The int becomes a float with no fraction, for example 3 becomes 3.0; any range limits
        // are left to the bar.
        float f5 = (float) this.rating;
        ScaleRatingBar scaleRatingBar = this.ratingBar;
        scaleRatingBar.setRating(f5);
        return Unit.INSTANCE;
    }
}
